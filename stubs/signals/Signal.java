// A type of unknown origin that AppDefinitions' last pass-through hands back as is.
package signals;

public interface Signal {
}
