package unnamed;

/**
 * A single action that takes no arguments and returns nothing.
 */
interface Task2 {
    void execute();
}
