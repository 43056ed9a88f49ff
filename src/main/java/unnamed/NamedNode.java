package unnamed;

import java.util.List;

/**
 * Implementers supply a name and link themselves using two node lists.
 */
public interface NamedNode {
    void connect(List<NamedNode> list, List<NamedNode> list2);

    String getName();
}
