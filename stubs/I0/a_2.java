// Stand-in for the Tasks library's Tasks.forResult: a task already complete with the value.
package I0;

import T0.p_2;

public final class a_2 {
    public static p_2 t(Object value) {
        p_2 task = new p_2();
        task.b(value, null);
        return task;
    }
}
