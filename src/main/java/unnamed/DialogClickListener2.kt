package unnamed

import android.content.DialogInterface
import com.gz.vitalwires.RetailerCreateKt3
import java.io.File
import kotlin.jvm.internal.Ref

class DialogClickListener2(first: Any,second: Any,type: Int) :
    DialogInterface.OnClickListener {
    val first: Any
    val second: Any
    val kind: Int

    init {
        this.first = first
        this.second = second
        kind = type
    }

    override fun onClick(di: DialogInterface?, i: Int) {
        // Casts depend on kind. 0 expects a File and a RetailerCreateKt3; any other kind expects a
        // TakeStockConfirmAdapter and a Ref.ObjectRef. Wrong types throw ClassCastException on
        // click.
        when(kind){
            0->RetailerCreateKt3.deleteImageAndReset(second as RetailerCreateKt3, first as File, di, i)
            else->TakeStockConfirmAdapter.removeItem(first as TakeStockConfirmAdapter, second as Ref.ObjectRef<*>, di, i)
        }
    }
}
