// Stand-in for com.firebase.jobdispatcher.JobParameters (firebase-jobdispatcher, not served by any
// registry here). The app only passes it around; it calls no member of it.
package com.firebase.jobdispatcher;

public interface JobParameters {
}
