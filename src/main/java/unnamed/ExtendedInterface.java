package unnamed;

/**
 * Declares no members of its own; it only extends BaseInterface.
 */
public interface ExtendedInterface extends BaseInterface { }
