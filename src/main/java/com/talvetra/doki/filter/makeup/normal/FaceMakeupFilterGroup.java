/*
 * Makeup filter group that chains four FaceMakeupFilter stages in sequence, with the last one
 * feeding the group itself. Each setter stores any group-level value and forwards the same value
 * to all four stages. The one stage-specific setting is the shader, chosen by index in
 * setStageShader. enabled and faceParameter are kept on the group so their getters report what the
 * stages were last given.
 */
package com.talvetra.doki.filter.makeup.normal;

import com.talvetra.doki.media.entity.FaceParameter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import project.android.imageprocessing.filter.i_2;

public final class FaceMakeupFilterGroup extends i_2 {
    private boolean enabled;
    @Nullable
    private FaceParameter faceParameter;
    private final FaceMakeupFilter firstFilter;
    private final FaceMakeupFilter secondFilter;
    private final FaceMakeupFilter thirdFilter;
    private final FaceMakeupFilter terminalFilter;

    public final void setIntensity(float intensity) {
        firstFilter.setIntensity(intensity);
        secondFilter.setIntensity(intensity);
        this.thirdFilter.setIntensity(intensity);
        terminalFilter.setIntensity(intensity);
    }

    /**
     * stateID 0 to 3 selects the first, second, third or terminal stage; any other value is
     * ignored silently.
     */
    public final void setStageShader(int stateID, @NotNull String vertex, @NotNull String fragment, @NotNull String name) {
        switch (stateID) {
            case 0:
                firstFilter.setShader(vertex, fragment, name);
                break;
            case 1:
                secondFilter.setShader(vertex, fragment, name);
                break;
            case 2:
                thirdFilter.setShader(vertex, fragment, name);
                break;
            case 3:
                terminalFilter.setShader(vertex, fragment, name);
        }

    }


    @Nullable
    public final FaceParameter getFaceParameter() {
        return this.faceParameter;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * The group's flag is stored first, then copied to every stage so they all stay in step.
     */
    public final void setEnabled(boolean enable) {
        this.enabled = enable;
        this.firstFilter.setEnabled(this.enabled);
        this.secondFilter.setEnabled(this.enabled);
        this.thirdFilter.setEnabled(this.enabled);
        this.terminalFilter.setEnabled(this.enabled);
    }

    /**
     * The same reference goes to all four stages; null is passed through unchanged.
     */
    public final void setFaceParameter(@Nullable FaceParameter parameter) {
        this.faceParameter = parameter;
        this.firstFilter.setFaceParameter(parameter);
        this.secondFilter.setFaceParameter(this.faceParameter);
        this.thirdFilter.setFaceParameter(this.faceParameter);
        this.terminalFilter.setFaceParameter(this.faceParameter);
    }

    /**
     * The constructor wires first to second to third to terminal, then routes terminal back into
     * the group. The first stage is registered as the entry filter and the last as the terminal
     * filter, with the middle two registered as plain members.
     */
    public FaceMakeupFilterGroup() {
        firstFilter = new FaceMakeupFilter();
        secondFilter = new FaceMakeupFilter();
        thirdFilter = new FaceMakeupFilter();
        terminalFilter = new FaceMakeupFilter();
        firstFilter.addTarget(secondFilter);
        secondFilter.addTarget(thirdFilter);
        thirdFilter.addTarget(terminalFilter);
        terminalFilter.addTarget(this);
        registerInitialFilter(firstFilter);
        registerFilter(secondFilter);
        registerFilter(thirdFilter);
        registerTerminalFilter(terminalFilter);
    }
}
