// Stand-in for the xinlan image editor's EditImageActivity: shows the saved image.
package com.xinlan.imageeditlibrary.editimage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView

class EditImageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ImageView(this).apply {
            setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra(FILE_PATH)))
        })
    }

    companion object {
        const val FILE_PATH = "file_path"
        const val EXTRA_OUTPUT = "extra_output"

        fun start(context: Context, inPath: String, outPath: String) {
            context.startActivity(
                Intent(context, EditImageActivity::class.java)
                    .putExtra(FILE_PATH, inPath)
                    .putExtra(EXTRA_OUTPUT, outPath)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
