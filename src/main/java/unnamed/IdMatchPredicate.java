/*
 * Tests each custom question against one fixed id with Objects.equals. A null id matches only
 * questions whose id is also null, and boxed ids compare by value.
 */
package unnamed;

import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.Objects;
import java.util.function.Predicate;

/** Matches a custom question by id. */
public final class IdMatchPredicate implements Predicate<CustomQuestionModel> {
    private final Integer id;

    public IdMatchPredicate(Integer id) {
        this.id = id;
    }

    @Override
    public boolean test(CustomQuestionModel question) {
        return Objects.equals(question.getId(), this.id);
    }
}
