// A shrunk library base class whose role the checkout doesn't show: only its no-arg constructor is used.
package f;

public class c_2 {
}
