package w7;

/**
 * An action run on the UI side; its result (or its exception) is handed to the screen.
 */
public interface UiAction {
    /**
     * Returns an untyped Object, so each caller decides how to read the result.
     */
    Object doInUI();
}
