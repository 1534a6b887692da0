// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (1.0.0-alpha era, not served): what each generated
// <Name>_AssistedFactory implements; it builds its ViewModel given the SavedStateHandle.
package androidx.hilt.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface ViewModelAssistedFactory<T extends ViewModel> {
    @NonNull
    T create(@NonNull SavedStateHandle handle);
}
