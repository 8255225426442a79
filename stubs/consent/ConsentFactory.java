// Stand-in for the consent platform's provider interface: hands out the object it provides.
package consent;

public interface ConsentFactory {
    Object get();
}
