// Stand-in for the AndroidAutoSize library (not served here): marks an activity whose sizes are not adapted.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
