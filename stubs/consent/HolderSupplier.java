// Stand-in for the consent platform's supplier built from a holder.
package consent;

public final class HolderSupplier {
    public final ConsentHolder holder;

    public HolderSupplier(ConsentHolder holder) {
        this.holder = holder;
    }
}
