// Stand-in for the ID library's named feature key: a key that carries its name.
package features;

public final class NamedKey {
    public final String name;

    public NamedKey(String name) {
        this.name = name;
    }
}
