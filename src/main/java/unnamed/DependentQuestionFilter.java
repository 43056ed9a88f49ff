package unnamed;

import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.List;
import java.util.function.Predicate;

/** Matches the dependent questions of an unticked value: those whose id is in childIds. */
public final class DependentQuestionFilter implements Predicate<CustomQuestionModel> {
    private final List<Integer> childIds;
    private final CustomQuestionModel parent;

    public DependentQuestionFilter(List<Integer> childIds, CustomQuestionModel parent) {
        this.childIds = childIds;
        this.parent = parent;
    }

    @Override
    public boolean test(CustomQuestionModel question) {
        return question != this.parent && this.childIds.contains(question.getId());
    }
}
