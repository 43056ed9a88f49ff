package unnamed;

// Library-only part of Helpers (R8 merged library lambdas into it), moved here line for line.
// Only library copies use these roles; they stay out of the build with those copies
// (listed in /work/helpers/mixed/kept-out.txt).

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.fragment.app.Fragment;
import androidx.media3.common.Bundleable;
import androidx.media3.common.FlagSet;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.MyScheduledListActivity;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.FilesToDownload;
import com.gz.vitalwires.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

final class HelpersLib implements ItemPredicate, ExtractorsFactory, ListenerSet.IterationFinishedEvent,
    Bundleable.Creator, VersionInfo.Extractor, InstanceFactory, Interpolator {
  @Override
  public boolean test(Object p0) {
    // A non-NamedEntry argument throws ClassCastException, and getDetail() must not return null.
    // TextUtils.isEmpty treats null and "" alike, so both count as missing.
    NamedEntry entry = (NamedEntry) p0;
    return !TextUtils.isEmpty(entry.getName()) && !TextUtils.isEmpty(entry.getDetail().getName());
  }

  @Override
  public String extract(Object p0) {
    return FirebaseCommonRegistrar.a((Context) p0);
  }

  @Override
  public Extractor[] createExtractors() {
    return AmrExtractor.a();
  }

  @Override
  public Object create(DependencyContainer container) {
    return AbtRegistrar.a(container);
  }

  @Override
  public Bundleable fromBundle(Bundle bundle) {
    return ExoPlaybackException.a(bundle);
  }

  @Override
  public float getInterpolation(float f) {
    return Transition.g(f);
  }

  @Override
  public void invoke(Object p0, FlagSet p1) {
    DefaultAnalyticsCollector.q0((AnalyticsListener) p0, p1);
  }
}
