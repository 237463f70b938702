/*
 * Receives smoothing and whitening value changes plus edit start and completion events.
 */
package com.drameto.frame.photo.editor_apps.Interface;

public interface SmoothImageFragmentListener {
    void onSmoothChanged(float smooth_value);

    void onWhiteChanged(float white_value);

    void OnEditCompleted();

    void onEditStarted();
}
