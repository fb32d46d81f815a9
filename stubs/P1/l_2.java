// Stand-in for Firebase's RemoteMessage.Notification: a the title, b the body.
package P1;

import R1.c_2;

public final class l_2 {
    public final String a;
    public final String b;

    public l_2(c_2 params) {
        this.a = params.b("title");
        this.b = params.b("body");
    }
}
