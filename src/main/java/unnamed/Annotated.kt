package unnamed

import java.lang.annotation.Annotation

/**
 * Implemented by elements that expose the annotations present on them as a List.
 */
interface Annotated {
    /**
     * Returns annotations that are present on this element.
     */
    val annotations: List<Annotation>

}
