/*
 * Pairs a transition type with a duration; unset, they default to null and 0.
 */
package transition2;

public final class TransitionConfig {
    //定义动画类型
    public TransitionType type;
    //设定动画时间
    public long duration;
}
