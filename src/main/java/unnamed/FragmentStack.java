package unnamed;

import java.util.Stack;

/**
 * The activity's stack of fragment callbacks; the last one pushed handles back and menu first.
 */
public final class FragmentStack {
    public final Stack<FragmentCallbacks> stack = new Stack<FragmentCallbacks>();

    /**
     * The topmost callbacks, or null when nothing is on the stack.
     */
    public final FragmentCallbacks peek() {
        return stack.isEmpty() ? null : stack.peek();
    }
}
