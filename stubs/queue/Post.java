/*
 * Stand-in for EventBus's PendingPost (package-private in EventBus): a queued post and the next
 * one (MultiTaskHolder kind 13's queue).
 */
package queue;

public final class Post {
    public Object event;
    public Object subscription;
    public Post next;
}
