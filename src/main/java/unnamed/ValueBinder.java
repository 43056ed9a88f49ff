package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ValueBinder {
  <T> void bindValue(T t, @Nullable KeyframeValueHolder<T> keyframeValueHolder);
  void applyFilter(FilterItem filter, int questionIndex, List<FilterItem> allFilters, FilterItem selectedFilter);
}
