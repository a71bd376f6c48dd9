/*
 * SQLiteOpenHelper for a single table. onCreate creates the table and loads it from the TSV asset,
 * onUpgrade drops the table and repeats onCreate, and getAllQuestions reads every row back in id
 * order. The asset is read only inside onCreate. Edits to questions.tsv therefore reach a device
 * that already has the database only after DATABASE_VERSION is raised.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import data.Question;

/**
 * The quiz questions in SQLite, one table. When the database is first created it is filled from
 * the asset questions.tsv: one question a line, its text, four options and the right option's
 * text, separated by tabs.
 */
public class QuestionDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "questions.db";
    /**
     * Raising this makes the helper call onUpgrade on an existing database, which reloads every
     * question from the asset.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String QUESTION_FILE = "questions.tsv";
    private static final String TABLE = "questions";
    /**
     * Order matters: getAllQuestions reads cursor columns by these indexes, and onCreate fills
     * COLUMNS[1] to COLUMNS[6] from TSV fields 0 to 5.
     */
    private static final String[] COLUMNS =
            {"id", "question", "option_one", "option_two", "option_three", "option_four", "answer"};

    private final Context context;

    public QuestionDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, question TEXT,"
                + " option_one TEXT, option_two TEXT, option_three TEXT, option_four TEXT, answer TEXT)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(QUESTION_FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank or whitespace-only lines are skipped, so a trailing newline or an empty
                // line adds no row.
                if (line.trim().isEmpty()) continue;
                // Each line needs at least six tab-separated fields, and any beyond the sixth are
                // ignored. For example, "Q\tA\tB\tC\tD\tA" stores question Q, options A to D and
                // answer A.
                String[] fields = line.split("\t");
                ContentValues values = new ContentValues();
                // id is left out so AUTOINCREMENT numbers the rows in file order, starting at 1.
                for (int i = 0; i < 6; i++) values.put(COLUMNS[i + 1], fields[i]);
                db.insert(TABLE, null, values);
            }
        } catch (IOException e) {
            // onCreate may not throw checked exceptions, so an asset read error is rethrown
            // unchecked and the table stays unfilled.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public List<Question> getAllQuestions() {
        List<Question> questions = new ArrayList<>();
        // try-with-resources closes the cursor and the database once every row has been read.
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE, COLUMNS, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                questions.add(new Question(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
            }
        }
        return questions;
    }
}
