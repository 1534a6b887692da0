/*
 * Builds a dialog that plays a gift's SVGA animation from its url. It returns null when the gift
 * or its url is null.
 */
package app.gift.dialog

import androidx.fragment.app.DialogFragment
import com.syravel.chat.model.bean.Gift
import com.syravel.chat.ui.widget.gift.SvgaGiftDialogFragment

object GiftDialogFactory {
    fun createGiftDialog(gift: Gift?): DialogFragment?{

        var svgaGiftDialogFragment : SvgaGiftDialogFragment ?= null
        when(gift){

            null ->{
            }
            else ->{
                 gift?.url?.let {
                    svgaGiftDialogFragment = SvgaGiftDialogFragment(it)
                }
            }
        }
        return svgaGiftDialogFragment
    }
}
