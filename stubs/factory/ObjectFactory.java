// Gson's internal ObjectConstructor under a readable name: fail = construct.
package factory;

public interface ObjectFactory {
    Object fail();
}
