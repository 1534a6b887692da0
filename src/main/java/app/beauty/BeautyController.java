/*
 * Declares the setters a beauty effect exposes, one per face or filter parameter, plus access to
 * the backing parameter model. In FaceBeautyModule each setter both records the value in that
 * model and queues it for the native item, so getParams reflects the latest values even before the
 * item has loaded.
 */
package app.beauty;

import face.params.FaceParameterModel;

public interface BeautyController {
    void setChinIntensity(float chin_intensity);

    void setFilterLevel(float filter_level);

    void setSharpen(float sharpen);

    void setLongNoseIntensity(float intensity_long_nose);

    void setCheekSmall(float cheek_small);

    void setCheekNarrow(float cheek_narrow);

    void setEyeSpaceIntensity(float intensity_eye_space);

    void setEyeBright(float eye_bright);

    /**
     * Returns the model holding the current values written by the setters.
     */
    FaceParameterModel getParams();

    void setFilterName(String filter_name);

    void setPouchRemoval(float remove_pouch_strength);

    void setNoseIntensity(float nose_intensity);

    void setColorLevel(float color_level);

    void setPhiltrumIntensity(float intensity_philtrum);

    void setNasolabialRemoval(float remove_nasolabial_folds_strength);

    void setSmileIntensity(float intensity_smile);

    void setForeheadIntensity(float forehead_intensity);

    void setCheekThinning(float cheek_thinning);

    void setRedLevel(float red_level);

    void setMouthIntensity(float mouth_intensity);

    void setEyeRotateIntensity(float intensity_eye_rotate);

    void setCheekV(float cheek_v);

    void setBlurLevel(float blur_level);

    void setEyeEnlarging(float eye_enlarging);

    void setToothWhiten(float tooth_whiten);

    void setCanthusIntensity(float intensity_canthus);
}
