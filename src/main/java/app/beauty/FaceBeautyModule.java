/*
 * Drives the FaceUnity beauty item from a shared FaceParameterModel. Each setter writes its value
 * into the model and, once a RenderQueue exists, queues the matching item parameter; the queued
 * calls reach the item only when something drains the queue with runPending. load creates the
 * queue, loads the bundle on a TaskExecutor task, stores the item handle and then replays the
 * model through the setters before invoking the callback. Because RenderQueue drops parameters for
 * handles of 0 or below, that replay is what carries earlier values to the item.
 */
package app.beauty;

import android.content.Context;

import app.media.Logger;
import face.params.FaceFilter;
import face.params.FaceParameterModel;
import app.task.TaskExecutor;

import com.faceunity.wrapper.faceunity;

public class FaceBeautyModule extends BaseEffectModule implements BeautyController {

    /**
     * Shared model; setters record into it even before loading, and load reads it back so those
     * values reach the item.
     */
    public FaceParameterModel params;
    /**
     * Kept so load can resend it after the item exists; load sends the initial 1 by default.
     */
    public int beautyOn = 1;

    public FaceBeautyModule(FaceParameterModel model) {
        this.params = model;
    }


    /**
     * Returns at once when a positive handle already exists, so a loaded bundle is not loaded
     * twice. The queue is created before the worker starts; setter calls made in between still
     * update the model, and load then replays it.
     */
    public void load(Context context, final ItemLoadCallback callback) {
        if (handle > 0) {
            return;
        }
        renderQueue = new RenderQueue();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int itemHandle = BundleUtils.loadItem(context, "face_beautification.bundle");

                // 0 or below means the bundle was unreadable or not created; the callback is then
                // never invoked and handle keeps its previous value.
                if (itemHandle <= 0) {
                    Logger.tag("FaceBeautyModule").warn("load face beauty item failed %d", itemHandle);
                    return;
                }
                // 加载完第一个 face item，则初始化相关参数
                handle = itemHandle;
                // 默认开启美颜
                setBeautyOn(beautyOn);
                // handle was assigned just above because RenderQueue.setParam discards any handle
                // of 0 or less; the filter name is sent before its level, and setFilterName
                // re-resolves the model's filter through FaceFilter.fromName before the level is
                // looked up.
                setFilterName(params.getFilter().getName());
                // Levels are kept per filter name; a filter with no saved level falls back to the
                // model's ratio constant.
                Float filterLevel = params.getFilterParams().get(params.getFilter().getName());
                if (filterLevel == null) {
                    filterLevel = params.getRatioConstant();
                }
                setFilterLevel(filterLevel);
                // Fixed settings not taken from the model, queued as doubles: heavy blur off and
                // blur type 2.
                renderQueue.setParam(handle, "heavy_blur", 0.0);
                renderQueue.setParam(handle, "blur_type", 2.0);
                // Each setter call below writes the same value back into the model and queues it
                // for the item.
                setBlurLevel(params.getParamValue("blur_level"));
                setColorLevel(params.getParamValue("color_level"));
                setRedLevel(params.getParamValue("red_level"));
                setEyeBright(params.getParamValue("eye_bright"));
                setToothWhiten(params.getParamValue("tooth_whiten"));
                // Face shape is fixed at 4.0 with level 1.0 regardless of the model.
                renderQueue.setParam(handle, "face_shape", 4.0);
                renderQueue.setParam(handle, "face_shape_level", 1.0);
                setEyeEnlarging(params.getParamValue("eye_enlarging"));
                setCheekThinning(params.getParamValue("cheek_thinning"));
                setCheekNarrow(params.getParamValue("cheek_narrow"));
                setCheekSmall(params.getParamValue("cheek_small"));
                setCheekV(params.getParamValue("cheek_v"));
                setNoseIntensity(params.getParamValue("intensity_nose"));
                setChinIntensity(params.getParamValue("intensity_chin"));
                setForeheadIntensity(params.getParamValue("intensity_forehead"));
                setMouthIntensity(params.getParamValue("intensity_mouth"));
                setPouchRemoval(params.getParamValue("remove_pouch_strength"));
                setNasolabialRemoval(params.getParamValue("remove_nasolabial_folds_strength"));
                setSmileIntensity(params.getParamValue("intensity_smile"));
                setCanthusIntensity(params.getParamValue("intensity_canthus"));
                setPhiltrumIntensity(params.getParamValue("intensity_philtrum"));
                setLongNoseIntensity(params.getParamValue("intensity_long_nose"));
                setEyeSpaceIntensity(params.getParamValue("intensity_eye_space"));
                setEyeRotateIntensity(params.getParamValue("intensity_eye_rotate"));
                // Runs inside the TaskExecutor task after every parameter is queued; the item sees
                // them only after the queue is drained.
                if (callback != null) {
                    callback.onLoaded(itemHandle);
                }
            }
        });
    }


    /**
     * The flag is stored even without a queue so load can resend it; the int is boxed to Integer
     * and takes RenderQueue's int branch.
     */
    public void setBeautyOn(final int beautyOn) {
        this.beautyOn = beautyOn;
        if (renderQueue != null) {
            renderQueue.setParam(handle, "is_beauty_on", beautyOn);
        }
    }


    /**
     * Counts of 0 or less are ignored. This posts a global SDK call rather than an item parameter,
     * so it needs no handle, but the value is not stored, so a call before load creates the queue
     * has no effect.
     */
    public void setMaxFaces(final int maxFaces) {
        if (maxFaces <= 0) {
            return;
        }
        if (renderQueue != null) {
            renderQueue.post(new Runnable() {
                @Override
                public void run() {
                    faceunity.fuSetMaxFaces(maxFaces);
                    Logger.tag("FaceBeautyModule").debug("setMaxFaces : %d", maxFaces);
                }
            });
        }
    }

    /**
     * Pattern shared by the setters below: the model is updated unconditionally, and the queued
     * float reaches the item only if the handle is positive and the queue is later drained.
     */
    @Override
    public void setChinIntensity(float intensity_chin) {
        params.setParamValue("intensity_chin", intensity_chin);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "intensity_chin", intensity_chin);
        }
    }

    /**
     * Written under the current filter's name, so each filter keeps its own level; changing the
     * filter first redirects where this writes.
     */
    @Override
    public void setFilterLevel(float filter_level) {
        params.getFilterParams().put(params.getFilter().getName(), filter_level);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "filter_level", filter_level);
        }
    }

    /**
     * load does not replay sharpen, so a value set before the item loads is kept only in the
     * model.
     */
    @Override
    public void setSharpen(float sharpen) {
        params.setParamValue("sharpen", sharpen);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "sharpen", sharpen);
        }
    }

    @Override
    public void setLongNoseIntensity(float intensity_long_nose) {
        params.setParamValue("intensity_long_nose", intensity_long_nose);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "intensity_long_nose", intensity_long_nose);
        }
    }

    @Override
    public void setCheekSmall(float cheek_small) {
        params.setParamValue("cheek_small", cheek_small);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "cheek_small", cheek_small);
        }
    }

    @Override
    public void setCheekNarrow(float cheek_narrow) {
        params.setParamValue("cheek_narrow", cheek_narrow);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "cheek_narrow", cheek_narrow);
        }
    }

    @Override
    public void setEyeSpaceIntensity(float intensity_eye_space) {
        params.setParamValue("intensity_eye_space", intensity_eye_space);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "intensity_eye_space", intensity_eye_space);
        }
    }

    @Override
    public void setEyeBright(float eye_bright) {
        params.setParamValue("eye_bright", eye_bright);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "eye_bright", eye_bright);
        }
    }

    /**
     * Returns the live model, so edits made directly on it are not queued until a setter or load
     * sends them.
     */
    @Override
    public FaceParameterModel getParams() {
        return this.params;
    }

    /**
     * The model stores the filter resolved by FaceFilter.fromName, while the item receives the raw
     * name string.
     */
    @Override
    public void setFilterName(String filter) {
        params.setFilter(FaceFilter.fromName(filter));
        if (renderQueue != null) {
            renderQueue.setParam(handle, "filter_name", filter);
        }
    }

    @Override
    public void setPouchRemoval(float remove_pouch_strength) {
        params.setParamValue("remove_pouch_strength", remove_pouch_strength);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "remove_pouch_strength", remove_pouch_strength);
        }
    }

    @Override
    public void setNoseIntensity(float intensity_nose) {
        params.setParamValue("intensity_nose", intensity_nose);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "intensity_nose", intensity_nose);
        }
    }

    @Override
    public void setColorLevel(float color_level) {
        params.setParamValue("color_level", color_level);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "color_level", color_level);
        }
    }

    @Override
    public void setPhiltrumIntensity(float intensity_philtrum) {
        params.setParamValue("intensity_philtrum", intensity_philtrum);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "intensity_philtrum", intensity_philtrum);
        }
    }

    @Override
    public void setNasolabialRemoval(float remove_nasolabial_folds_strength) {
        params.setParamValue("remove_nasolabial_folds_strength", remove_nasolabial_folds_strength);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "remove_nasolabial_folds_strength", remove_nasolabial_folds_strength);
        }
    }

    @Override
    public void setSmileIntensity(float intensity_smile) {
        params.setParamValue("intensity_smile", intensity_smile);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "intensity_smile", intensity_smile);
        }
    }

    @Override
    public void setForeheadIntensity(float intensity_forehead) {
        params.setParamValue("intensity_forehead", intensity_forehead);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "intensity_forehead", intensity_forehead);
        }
    }

    @Override
    public void setCheekThinning(float cheek_thinning) {
        params.setParamValue("cheek_thinning", cheek_thinning);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "cheek_thinning", cheek_thinning);
        }
    }

    @Override
    public void setRedLevel(float red_level) {
        params.setParamValue("red_level", red_level);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "red_level", red_level);
        }
    }

    @Override
    public void setMouthIntensity(float intensity_mouth) {
        params.setParamValue("intensity_mouth", intensity_mouth);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "intensity_mouth", intensity_mouth);
        }
    }

    @Override
    public void setEyeRotateIntensity(float intensity_eye_rotate) {
        params.setParamValue("intensity_eye_rotate", intensity_eye_rotate);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "intensity_eye_rotate", intensity_eye_rotate);
        }
    }

    @Override
    public void setCheekV(float cheek_v) {
        params.setParamValue("cheek_v", cheek_v);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "cheek_v", cheek_v);
        }
    }

    /**
     * The float times 6.0 becomes a Double, so RenderQueue uses its double branch; the model keeps
     * the unscaled value, e.g. 0.5 stored is sent as 3.0.
     */
    @Override
    public void setBlurLevel(float blur_level) {
        params.setParamValue("blur_level", blur_level);
        if (renderQueue != null) {
            // the item expects the blur level as a double scaled by 6
            renderQueue.setParam(handle, "blur_level", blur_level * 6.0);
        }
    }

    @Override
    public void setEyeEnlarging(float eye_enlarging) {
        params.setParamValue("eye_enlarging", eye_enlarging);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "eye_enlarging", eye_enlarging);
        }
    }

    @Override
    public void setToothWhiten(float tooth_whiten) {
        params.setParamValue("tooth_whiten", tooth_whiten);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "tooth_whiten", tooth_whiten);
        }
    }

    @Override
    public void setCanthusIntensity(float intensity_canthus) {
        params.setParamValue("intensity_canthus", intensity_canthus);
        if (renderQueue != null) {
            renderQueue.setParam(handle, "intensity_canthus", intensity_canthus);
        }
    }
}
