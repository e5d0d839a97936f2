/*
 * Holds a single final reference to a HomeFragment and nothing else.
 */
package app.home;

public final class OwnerRef {
    public final HomeFragment owner;

    public OwnerRef(HomeFragment owner) {
        this.owner = owner;
    }
}
