#!/usr/bin/env bash
# Puts the classes of the AARs that Maven resolved on the class path and makes R and the resource
# APK with Debian's aapt. Argument: Maven's target directory.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/aapt"

runtime=$(tr ':' '\n' < "$target/aars-runtime.txt" | sed '/^$/d')
all=$(tr ':' '\n' < "$target/aars-test.txt" | sed '/^$/d')

resdirs=()
packages=()
for aar in $all; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt1 reads neither <id name=".."/> in values, a format on an android: attr, nor @id/ in
      # layouts that aapt2 writes into these AARs.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  out=$target/test-classes
  if grep -qxF "$aar" <<< "$runtime"; then out=$target/classes; fi
  if [ ! -f "$out/.aar-$name" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    touch "$out/.aar-$name"
  fi
  if [ -d "$dir/res" ] || [ -f "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
    [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
  fi
done

packages+=(com.valsadex.sugardiary)
extra=$(IFS=:; echo "${packages[*]}")
gen=$target/generated-sources/aapt
mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  -J "$gen" --extra-packages "$extra" -F "$target/aapt/resources.ap_"
