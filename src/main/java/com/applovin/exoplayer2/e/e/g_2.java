/*
 * Holds shared callback instances, each tagged with a code in c, whose value checks switch on that
 * code while the extractor methods forward to helpers. d requires a non-empty String, a Long of
 * zero or more, or, for code 12, a Long from 0 up to 99. isValid requires a list with at least one
 * element. fromBundle is the one forwarding method that also reads the code: it sends code 1 to a
 * different builder than every other code.
 */
package com.applovin.exoplayer2.e.e;

import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.e.b0;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.p_2;

import dd.q_2;

import gb.a1_2;
import gb.b2_2;
import gb.b4_2;
import gb.c3_2;
import gb.e2_2;
import gb.f2_2;
import gb.g2_2;
import gb.h1_2;
import gb.h2_2;
import gb.i2_2;
import gb.i3_2;
import gb.j2_2;
import gb.k0_2;
import gb.k2_2;
import gb.k_2;
import gb.l0_2;
import gb.o2_2;
import gb.p1_2;
import gb.p2_2;
import gb.q0_2;
import gb.s_2;
import gb.t0_2;
import gb.t2_2;
import gb.x1_2;
import gb.x2_2;
import gb.z0_2;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class g_2 implements l_2, com.applovin.exoplayer2.g_2.a_2, pa.l_2, pa.f {

    /**
     * Shared instances. Codes 4, 22 and 28 are not used here, though d has cases for them and the
     * public constructor accepts any int.
     */
    public static final g_2 d = new g_2(0);
    public static final g_2 e = new g_2(1);
    public static final g_2 f = new g_2(2);
    public static final g_2 g = new g_2(3);
    public static final g_2 h = new g_2(5);
    public static final g_2 i = new g_2(6);
    public static final g_2 j = new g_2(7);
    public static final g_2 k = new g_2(8);
    public static final g_2 l = new g_2(9);
    public static final g_2 m = new g_2(10);
    public static final g_2 n = new g_2(11);
    public static final g_2 o = new g_2(12);
    public static final g_2 p = new g_2(13);
    public static final g_2 q = new g_2(14);
    public static final g_2 r = new g_2(15);
    public static final g_2 s = new g_2(16);
    public static final g_2 t = new g_2(17);
    public static final g_2 u = new g_2(18);
    public static final g_2 v = new g_2(19);
    public static final g_2 w = new g_2(20);
    public static final g_2 x = new g_2(21);
    public static final g_2 y = new g_2(23);
    public static final g_2 z = new g_2(24);
    public static final g_2 A = new g_2(25);
    public static final g_2 B = new g_2(26);
    public static final g_2 C = new g_2(27);
    public static final g_2 D = new g_2(29);
    // Selects which of the merged checks this instance runs.
    public final int c;

    public g_2(int i) {
        c = i;
    }

    /**
     * Unlike f in the c package, codes 16 and 20 have no case here, so they take the default
     * non-negative Long rule rather than a 0 to 1 Double range. A wrong runtime type throws
     * ClassCastException, and a null Long throws NullPointerException when unboxed.
     */
    @Override
    public boolean d(Object obj) {
        boolean valid = true;
        switch (c) {
            case 4: {
                    q3.l_2.j((String) obj, "it");
                    return valid && ((String) obj).length() >= 1;
                }
            case 5: {
                    gb.l_2 instance = gb.l_2.g_4;
                    q3.l_2.j((String) obj, "it");
                    return valid && ((String) obj).length() >= 1;
                }
            case 8: {
                    k_2 owner = q0_2.N;
                    q3.l_2.j((String) obj, "it");
                    return valid && ((String) obj).length() >= 1;
                }
            case 9: {
                    t0_2.b_2 owner = t0_2.e;
                    return valid && ((Long) obj).longValue() >= 0;
                }
            case 12: {
                    h1_2 instance = h1_2.i_4;
                    // The upper bound is exclusive: 0 and 99 pass, while 100 and -1 fail.
                    return valid && ((Long) obj).longValue() >= 0 && ((Long) obj).longValue() < 100;
                }
            case 13: {
                    p1_2.d_2 owner = p1_2.c_5;
                    q3.l_2.j((String) obj, "it");
                    return valid && ((String) obj).length() >= 1;
                }
            case 14: {
                    db.b_2<Boolean> flag = x1_2.e;
                    q3.l_2.j((String) obj, "it");
                    return valid && ((String) obj).length() >= 1;
                }
            case 17: {
                    k_2 owner = f2_2.J;
                    return valid && ((Long) obj).longValue() >= 0;
                }
            case 22: {
                    k2_2.h_2 owner = k2_2.S;
                    return valid && ((Long) obj).longValue() >= 0;
                }
            // Codes 22 and 23 take Long values here, whereas f in the c package treats 23 as a
            // String.
            case 23: {
                    k_2 owner = o2_2.S;
                    return valid && ((Long) obj).longValue() >= 0;
                }
            case 28: {
                    // Code 28 is a non-empty String check, the same as case 4.
                    i3_2 instance = i3_2.a;
                    q3.l_2.j((String) obj, "it");
                    return valid && ((String) obj).length() >= 1;
                }
            // Reached by codes 0 to 3, 6, 7, 10, 11, 15, 16, 18 to 21, 24 to 27, 29 and any other
            // int.
            default: {
                    b4_2.e_2 owner = b4_2.G;
                    return valid && ((Long) obj).longValue() >= 0;
                }
        }
    }

    /**
     * All branches share one rule, a size of at least one, so an empty list fails under every
     * code. Codes 16 and 20 have list cases here, while in d they fall to the Long rule.
     */
    @Override
    public boolean isValid(List list) {
        boolean valid = true;
        switch (c) {
            case 6: {
                    s_2.l_2 owner = s_2.i_4;
                    q3.l_2.j(list, "it");
                    return valid && list.size() >= 1;
                }
            case 7: {
                    // Code 7 reads k0_2.b first, which initializes k0_2 if that has not happened
                    // yet.
                    q_2<String, JSONObject, cb.c_2, List<l0_2>> reader = k0_2.b;
                    q3.l_2.j(list, "it");
                    return valid && list.size() >= 1;
                }
            case 10: {
                    z0_2.d_2 owner = z0_2.D;
                    q3.l_2.j(list, "it");
                    return valid && list.size() >= 1;
                }
            case 11: {
                    k_2 owner = a1_2.D;
                    q3.l_2.j(list, "it");
                    return valid && list.size() >= 1;
                }
            case 15: {
                    b2_2 instance = b2_2.f_3;
                    q3.l_2.j(list, "it");
                    return valid && list.size() >= 1;
                }
            case 16: {
                    e2_2.g_2 owner = e2_2.J;
                    q3.l_2.j(list, "it");
                    return valid && list.size() >= 1;
                }
            case 18: {
                    g2_2.g_2 owner = g2_2.N;
                    q3.l_2.j(list, "it");
                    return valid && list.size() >= 1;
                }
            case 19: {
                    k_2 owner = h2_2.N;
                    q3.l_2.j(list, "it");
                    return valid && list.size() >= 1;
                }
            case 20: {
                    i2_2.f owner = i2_2.J;
                    q3.l_2.j(list, "it");
                    return valid && list.size() >= 1;
                }
            case 21: {
                    k_2 owner = j2_2.J;
                    q3.l_2.j(list, "it");
                    return valid && list.size() >= 1;
                }
            case 24: {
                    p2_2.f owner = p2_2.M;
                    q3.l_2.j(list, "it");
                    return valid && list.size() >= 1;
                }
            case 25: {
                    k_2 owner = t2_2.M;
                    q3.l_2.j(list, "it");
                    return valid && list.size() >= 1;
                }
            case 26: {
                    x2_2.h_2 owner = x2_2.R;
                    q3.l_2.j(list, "it");
                    return valid && list.size() >= 1;
                }
            default: {
                    k_2 owner = c3_2.R;
                    q3.l_2.j(list, "it");
                    return valid && list.size() >= 1;
                }
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Passes this instance, the URI and the map to b0.a and returns its array unchanged.
        return b0.a(this, uri, map);
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Returns the array from d_2.i(), whatever the code.
        return d_2.i();
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Code 1 rebuilds through c_3.d in package com.applovin.exoplayer2.j.c_2; every other
        // code, including 0, uses p_2.b.
        switch (c) {
            case 1:
                return com.applovin.exoplayer2.j.c_2.c_3.d(bundle);
            default:
                return p_2.b(bundle);
        }
    }
}
