package io.common.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet dialog that BaseBottomDialogFragment creates with the fragment's theme.
 */
class WeakBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
