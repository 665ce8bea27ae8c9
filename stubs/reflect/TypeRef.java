// java.lang.reflect.Type under a readable name.
package reflect;

public interface TypeRef extends java.lang.reflect.Type {
}
