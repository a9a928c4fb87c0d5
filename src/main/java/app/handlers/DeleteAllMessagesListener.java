/*
 * Click handler that empties the message table through the activity's dao, cast to UserDaoImpl to
 * reach its database and prepared delete-all statement, then shows a confirmation Toast and
 * dismisses the dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.data.user.dao.UserDaoImpl;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorretro.Unseen.NoLastSeen.Activities.AllSettingsActivity;

public final class DeleteAllMessagesListener implements View.OnClickListener {
    public final AllSettingsActivity activity;
    public final Dialog dialog;

    public DeleteAllMessagesListener(AllSettingsActivity allSettingsActivity, Dialog dialog) {
        this.activity = allSettingsActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AllSettingsActivity allSettingsActivity = this.activity;
        Dialog dialog = this.dialog;
        UserDaoImpl userDao = (UserDaoImpl) allSettingsActivity.dao;
        // Run the delete-all statement inside a transaction, then release it
        userDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = userDao.deleteAllStatement.acquire();
        userDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Marked successful only after the delete returns, so endTransaction commits it; on
            // the exception path it is never marked, so the delete is rolled back.
            userDao.database.setTransactionSuccessful();
        } catch (Throwable e) {
            // The failure path still ends the transaction and hands the statement back before
            // rethrowing, and neither the Toast nor the dismiss happens.
            userDao.database.endTransaction();
            userDao.deleteAllStatement.release(statement);
            throw e;
        }
        userDao.database.endTransaction();
        userDao.deleteAllStatement.release(statement);
        Toast.makeText(allSettingsActivity.getApplicationContext(), "Successfully all messages deleted", Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }
}
