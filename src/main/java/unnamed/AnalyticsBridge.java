package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Every method here is abstract, so implementations decide how nulls and threading are handled for
 * all calls.
 */
public interface AnalyticsBridge {
  void setConditionalUserProperty(String name, String origin, Bundle value);

  List getConditionalUserProperties(String nameSpace, String origin);

  Map getUserProperties(String nameSpace, String origin, boolean filter);

  String getGmpAppId();

  void setUserId(String id);

  void logEvent(String origin, String name, Bundle params);

  void setDefaultEventParameters(Bundle defaultParameters);

  long getTimestampMillis();

  String getCurrentScreenClass();

  String getCurrentScreenName();

  int getMaxUserProperties(String appId);

  void clearConditionalUserProperty(String name);

  String getAppInstanceId();
}
