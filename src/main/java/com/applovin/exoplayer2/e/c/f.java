/*
 * Bundles many small callbacks behind one class. Each shared instance carries a fixed code in c,
 * and the value checks d and isValid switch on that code to pick a rule. The other methods ignore
 * the code and forward to a factory or helper. d accepts a String only when it is non-empty, a
 * Long only when it is zero or more, and a Double only in the closed range 0 to 1. isValid accepts
 * any list with at least one element.
 */
package com.applovin.exoplayer2.e.c;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import bb.ReadingFragment;
import bb.w_2;

import com.applovin.exoplayer2.e.b0;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g.e.g_2;
import com.applovin.exoplayer2.o_2;

import dd.q_2;

import gb.a1_2;
import gb.b2_2;
import gb.b4_2;
import gb.c3_2;
import gb.e2_2;
import gb.f2_2;
import gb.g2_2;
import gb.g3_2;
import gb.h1_2;
import gb.h2_2;
import gb.i2_2;
import gb.j2_2;
import gb.k2_2;
import gb.k_2;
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

public final class f implements l_2, g_2.a_2, com.applovin.exoplayer2.g_2.a_2, bb.l_2, pa.l_2, pa.f {

    /**
     * Shared instances, one per code. No constant here is built with code 9, though the public
     * constructor can still create one, and d gives 9 its own Long rule.
     */
    public static final f d = new f(0);
    public static final f e = new f(1);
    public static final f f = new f(2);
    public static final f g = new f(3);
    public static final f h = new f(4);
    public static final f i = new f(5);
    public static final f j = new f(6);
    public static final f k = new f(7);
    public static final f l = new f(8);
    public static final f m = new f(10);
    public static final f n = new f(11);
    public static final f o = new f(12);
    public static final f p = new f(13);
    public static final f q = new f(14);
    public static final f r = new f(15);
    public static final f s = new f(16);
    public static final f t = new f(17);
    public static final f u = new f(18);
    public static final f v = new f(19);
    public static final f w = new f(20);
    public static final f x = new f(21);
    public static final f y = new f(22);
    public static final f z = new f(23);
    public static final f A = new f(24);
    public static final f B = new f(25);
    public static final f C = new f(26);
    public static final f D = new f(27);
    public static final f E = new f(28);
    // Selects which of the merged checks this instance runs.
    public final int c;

    public f(int i) {
        c = i;
    }

    /**
     * Casts obj to the type its code expects, so a value of another type throws
     * ClassCastException, and a null Long or Double throws NullPointerException when unboxed.
     * valid never changes from true, so each result rests on the range test alone.
     */
    @Override
    public boolean d(Object obj) {
        boolean valid = true;
        switch (c) {
            case 4: {
                    // Each case first reads a static field of another class. Java initializes that
                    // class on first such access, before the check runs.
                    dd.q_2<String, JSONObject, cb.c_2, String> reader = gb.d_2.a_6;
                    q3.l_2.j((String) obj, "it");
                    // For example, "a" passes and "" fails. q3.l_2.j is given the value with the
                    // label "it" before its length is read.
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
                    // Zero passes and any negative Long, such as -1, fails. There is no upper
                    // limit.
                    return valid && ((Long) obj).longValue() >= 0;
                }
            case 12: {
                    h1_2 instance = h1_2.i_4;
                    return valid && ((Long) obj).longValue() >= 0;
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
            case 16: {
                    e2_2.g_2 owner = e2_2.J;
                    double doubleValue = ((Double) obj).doubleValue();
                    // Both ends count: 0.0 and 1.0 pass, while 1.01 and -0.5 fail. NaN also fails,
                    // because every comparison with it is false.
                    return valid && doubleValue >= 0.0d && doubleValue <= 1.0d;
                }
            case 17: {
                    k_2 owner = f2_2.J;
                    return valid && ((Long) obj).longValue() >= 0;
                }
            case 20: {
                    i2_2.f owner = i2_2.J;
                    double doubleValue = ((Double) obj).doubleValue();
                    return valid && doubleValue >= 0.0d && doubleValue <= 1.0d;
                }
            case 23: {
                    k_2 owner = o2_2.S;
                    q3.l_2.j((String) obj, "it");
                    return valid && ((String) obj).length() >= 1;
                }
            case 28: {
                    db.b_2<Boolean> flag = g3_2.e;
                    q3.l_2.j((String) obj, "it");
                    return valid && ((String) obj).length() >= 1;
                }
            // Covers codes 0 to 3, 6, 7, 10, 11, 15, 18, 19, 21, 22, 24 to 27 and any other int,
            // all judged as non-negative Longs.
            default: {
                    b4_2.e_2 owner = b4_2.G;
                    return valid && ((Long) obj).longValue() >= 0;
                }
        }
    }

    /**
     * Every branch applies the same rule, a list of at least one element, so an empty list is
     * rejected under any code. Codes with no case, such as 0 to 5, use the default branch. A null
     * list reaches q3.l_2.j first; if that returns, size() throws NullPointerException.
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
            // Code 7 reads no other class's field before the size test.
            case 7:
                q3.l_2.j(list, "it");
                return valid && list.size() >= 1;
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
            case 21: {
                    k_2 owner = j2_2.J;
                    q3.l_2.j(list, "it");
                    return valid && list.size() >= 1;
                }
            case 22: {
                    k2_2.h_2 owner = k2_2.S;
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

    /**
     * Builds a new ReadingFragment on each call from the container and the two given arguments;
     * the code in c plays no part.
     */
    @Override
    public w_2.a_2 a(ViewGroup viewGroup, bb.l_2.b_2 settings, bb.l_2.a_2 listener) {
        return new ReadingFragment(viewGroup, settings, listener);
    }

    @Override
    public h_2[] a(Uri uri, Map map) {
        // Passes this instance, the URI and the map to b0.a and returns its array as is.
        return b0.a(this, uri, map);
    }

    @Override
    public h_2[] createExtractors() {
        // Returns whatever array b_2.e() builds, the same for every code.
        return b_2.e();
    }

    @Override
    public boolean evaluate(int value0, int value1, int value2, int value3, int value4) {
        // Forwards all five ints unchanged to g_2.c and returns its answer.
        return g_2.c(value0, value1, value2, value3, value4);
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Rebuilds an object from the Bundle through o_2.b, the same way for every code.
        return o_2.b(bundle);
    }
}
