/*
 * Keeps one SQLite table of phrases, each with a text that must be unique, a numeric level and a
 * custom flag, and fills it with 565 fixed seed rows when the table is built. SQLiteOpenHelper
 * decides when onCreate and onUpgrade run by comparing the stored version with DATABASE_VERSION.
 * onUpgrade drops the table for databases older than version 5 and then replays onCreate, which
 * can run over an existing table because of CREATE TABLE IF NOT EXISTS and replace-on-conflict
 * inserts. Reading takes two steps: getAllIds or getIdsByLevel returns a list of row ids, and
 * getPhrase turns one id into a Phrase object. Every read method takes the SQLiteDatabase from its
 * caller instead of opening one, so the caller owns that handle and must keep it open until the
 * call returns.
 */
package org.fenbebex.neverehaveiever.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.fenbebex.neverehaveiever.model.Phrase;

/**
 * The table and column names are held in the constants below so that the schema in onCreate and
 * every query spell them the same way. The class has no instance fields of its own, so all
 * persistent state lives in the database file that SQLiteOpenHelper opens.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Declared UNIQUE NOT NULL in the schema, so the phrase text is the value that seed inserts
     * collide on when a row with the same text already exists.
     */
    private static final String PHRASE = "phrase";
    /**
     * Stored as NUMERIC and compared as a number in getIdsByLevel. The schema allows NULL here,
     * although the seed list always supplies a value.
     */
    private static final String LEVEL = "level";
    private static final String TABLE_NAME = "phrase_table";
    private static final String DATABASE_NAME = "phrase.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, with the stored
     * version as oldVersion and this value as newVersion. A database stored at 5 upgrades without
     * a drop, while one stored at 4 or lower is rebuilt from scratch.
     */
    private static final int DATABASE_VERSION = 6;
    /**
     * Declared INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite picks each value, never hands out the
     * same id twice in this table, and a row that gets replaced comes back with a larger id.
     */
    private static final String ID = "id";
    /**
     * Stored as a number with default 0 and read back as a boolean in getPhrase, where any nonzero
     * value counts as true. Seed rows never set it, so they always carry 0.
     */
    private static final String CUSTOM = "custom";

    /**
     * SQLiteOpenHelper opens the database lazily. This constructor only records the file name and
     * version, and onCreate or onUpgrade runs on the first getReadableDatabase or
     * getWritableDatabase call. Passing null as the factory selects the default cursor factory.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this when the database file has no stored version, and onUpgrade
     * calls it again directly. It must therefore tolerate a table that already holds rows.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS is needed because onUpgrade calls onCreate for version-5 databases without
        // dropping the table first. A plain CREATE TABLE would throw on the existing table and
        // abort the upgrade.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                PHRASE + " VARCHAR UNIQUE NOT NULL, " +
                LEVEL + " NUMERIC, " +
                CUSTOM + " NUMERIC DEFAULT 0" +
                ");");

        // The seed runs inside one transaction so that all rows are written in a single commit
        // rather than one per insert. If any insert throws, setTransactionSuccessful is skipped
        // and endTransaction rolls the inserts back.
        db.beginTransaction();
        try {
            // Rows are inserted in list order. On an empty, freshly created table, each call
            // therefore takes the next id in turn: this first call gets id 1, and the third call
            // gets id 3 when nothing came before it.
            insert(db, TABLE_NAME, "ph1", 1);
            // Each call pairs a key string with a level. getIdsByLevel later filters on that
            // level, so changing a number here moves the row into a different level range for new
            // databases and for version-5 upgrades.
            insert(db, TABLE_NAME, "ph2", 2);
            insert(db, TABLE_NAME, "ph3", 2);
            insert(db, TABLE_NAME, "ph4", 1);
            insert(db, TABLE_NAME, "ph5", 2);
            insert(db, TABLE_NAME, "ph6", 3);
            insert(db, TABLE_NAME, "ph7", 1);
            insert(db, TABLE_NAME, "ph8", 1);
            insert(db, TABLE_NAME, "ph9", 1);
            insert(db, TABLE_NAME, "ph10", 3);
            insert(db, TABLE_NAME, "ph11", 1);
            insert(db, TABLE_NAME, "ph12", 1);
            insert(db, TABLE_NAME, "ph13", 3);
            insert(db, TABLE_NAME, "ph14", 2);
            insert(db, TABLE_NAME, "ph15", 1);
            insert(db, TABLE_NAME, "ph16", 1);
            insert(db, TABLE_NAME, "ph17", 1);
            insert(db, TABLE_NAME, "ph18", 2);
            insert(db, TABLE_NAME, "ph19", 2);
            insert(db, TABLE_NAME, "ph20", 1);
            insert(db, TABLE_NAME, "ph21", 1);
            insert(db, TABLE_NAME, "ph22", 2);
            insert(db, TABLE_NAME, "ph23", 3);
            insert(db, TABLE_NAME, "ph24", 3);
            insert(db, TABLE_NAME, "ph25", 2);
            insert(db, TABLE_NAME, "ph26", 3);
            insert(db, TABLE_NAME, "ph27", 3);
            insert(db, TABLE_NAME, "ph28", 2);
            insert(db, TABLE_NAME, "ph29", 3);
            insert(db, TABLE_NAME, "ph30", 3);
            insert(db, TABLE_NAME, "ph31", 2);
            insert(db, TABLE_NAME, "ph32", 3);
            insert(db, TABLE_NAME, "ph33", 2);
            insert(db, TABLE_NAME, "ph34", 2);
            insert(db, TABLE_NAME, "ph35", 3);
            insert(db, TABLE_NAME, "ph36", 2);
            insert(db, TABLE_NAME, "ph37", 2);
            insert(db, TABLE_NAME, "ph38", 3);
            insert(db, TABLE_NAME, "ph39", 3);
            insert(db, TABLE_NAME, "ph40", 3);
            insert(db, TABLE_NAME, "ph41", 3);
            insert(db, TABLE_NAME, "ph42", 3);
            insert(db, TABLE_NAME, "ph43", 3);
            insert(db, TABLE_NAME, "ph44", 3);
            insert(db, TABLE_NAME, "ph45", 2);
            insert(db, TABLE_NAME, "ph46", 2);
            insert(db, TABLE_NAME, "ph47", 2);
            insert(db, TABLE_NAME, "ph48", 2);
            insert(db, TABLE_NAME, "ph49", 3);
            insert(db, TABLE_NAME, "ph50", 3);
            insert(db, TABLE_NAME, "ph51", 2);
            insert(db, TABLE_NAME, "ph52", 3);
            insert(db, TABLE_NAME, "ph53", 3);
            insert(db, TABLE_NAME, "ph54", 2);
            insert(db, TABLE_NAME, "ph55", 3);
            insert(db, TABLE_NAME, "ph56", 2);
            insert(db, TABLE_NAME, "ph57", 1);
            insert(db, TABLE_NAME, "ph58", 1);
            insert(db, TABLE_NAME, "ph59", 2);
            insert(db, TABLE_NAME, "ph60", 3);
            insert(db, TABLE_NAME, "ph61", 1);
            insert(db, TABLE_NAME, "ph62", 1);
            insert(db, TABLE_NAME, "ph63", 1);
            insert(db, TABLE_NAME, "ph64", 3);
            insert(db, TABLE_NAME, "ph65", 3);
            insert(db, TABLE_NAME, "ph66", 2);
            insert(db, TABLE_NAME, "ph67", 2);
            insert(db, TABLE_NAME, "ph68", 2);
            insert(db, TABLE_NAME, "ph69", 2);
            insert(db, TABLE_NAME, "ph70", 2);
            insert(db, TABLE_NAME, "ph71", 3);
            insert(db, TABLE_NAME, "ph72", 3);
            insert(db, TABLE_NAME, "ph73", 2);
            insert(db, TABLE_NAME, "ph74", 2);
            insert(db, TABLE_NAME, "ph75", 2);
            insert(db, TABLE_NAME, "ph76", 2);
            insert(db, TABLE_NAME, "ph77", 2);
            insert(db, TABLE_NAME, "ph78", 3);
            insert(db, TABLE_NAME, "ph79", 2);
            insert(db, TABLE_NAME, "ph80", 1);
            insert(db, TABLE_NAME, "ph81", 1);
            insert(db, TABLE_NAME, "ph82", 2);
            insert(db, TABLE_NAME, "ph83", 2);
            insert(db, TABLE_NAME, "ph84", 2);
            insert(db, TABLE_NAME, "ph85", 2);
            insert(db, TABLE_NAME, "ph86", 1);
            insert(db, TABLE_NAME, "ph87", 2);
            insert(db, TABLE_NAME, "ph88", 1);
            insert(db, TABLE_NAME, "ph89", 1);
            insert(db, TABLE_NAME, "ph90", 3);
            insert(db, TABLE_NAME, "ph91", 3);
            insert(db, TABLE_NAME, "ph92", 2);
            insert(db, TABLE_NAME, "ph93", 3);
            insert(db, TABLE_NAME, "ph94", 2);
            insert(db, TABLE_NAME, "ph95", 2);
            insert(db, TABLE_NAME, "ph96", 3);
            insert(db, TABLE_NAME, "ph97", 2);
            insert(db, TABLE_NAME, "ph98", 2);
            insert(db, TABLE_NAME, "ph99", 1);
            insert(db, TABLE_NAME, "ph100", 3);
            insert(db, TABLE_NAME, "ph101", 2);
            insert(db, TABLE_NAME, "ph102", 1);
            insert(db, TABLE_NAME, "ph103", 1);
            insert(db, TABLE_NAME, "ph104", 2);
            insert(db, TABLE_NAME, "ph105", 1);
            insert(db, TABLE_NAME, "ph106", 1);
            insert(db, TABLE_NAME, "ph107", 1);
            insert(db, TABLE_NAME, "ph108", 1);
            insert(db, TABLE_NAME, "ph109", 1);
            insert(db, TABLE_NAME, "ph110", 2);
            insert(db, TABLE_NAME, "ph111", 3);
            insert(db, TABLE_NAME, "ph112", 3);
            insert(db, TABLE_NAME, "ph113", 3);
            insert(db, TABLE_NAME, "ph114", 1);
            insert(db, TABLE_NAME, "ph115", 1);
            insert(db, TABLE_NAME, "ph116", 1);
            insert(db, TABLE_NAME, "ph117", 1);
            insert(db, TABLE_NAME, "ph118", 2);
            insert(db, TABLE_NAME, "ph119", 2);
            insert(db, TABLE_NAME, "ph120", 3);
            insert(db, TABLE_NAME, "ph121", 3);
            insert(db, TABLE_NAME, "ph122", 2);
            insert(db, TABLE_NAME, "ph123", 3);
            insert(db, TABLE_NAME, "ph124", 2);
            insert(db, TABLE_NAME, "ph125", 1);
            insert(db, TABLE_NAME, "ph126", 2);
            insert(db, TABLE_NAME, "ph127", 1);
            insert(db, TABLE_NAME, "ph128", 1);
            insert(db, TABLE_NAME, "ph129", 1);
            insert(db, TABLE_NAME, "ph130", 1);
            insert(db, TABLE_NAME, "ph131", 1);
            insert(db, TABLE_NAME, "ph132", 2);
            insert(db, TABLE_NAME, "ph133", 1);
            insert(db, TABLE_NAME, "ph134", 1);
            insert(db, TABLE_NAME, "ph135", 2);
            insert(db, TABLE_NAME, "ph136", 3);
            insert(db, TABLE_NAME, "ph137", 2);
            insert(db, TABLE_NAME, "ph138", 3);
            insert(db, TABLE_NAME, "ph139", 1);
            insert(db, TABLE_NAME, "ph140", 1);
            insert(db, TABLE_NAME, "ph141", 2);
            insert(db, TABLE_NAME, "ph142", 2);
            insert(db, TABLE_NAME, "ph143", 1);
            insert(db, TABLE_NAME, "ph144", 1);
            insert(db, TABLE_NAME, "ph145", 1);
            insert(db, TABLE_NAME, "ph146", 1);
            insert(db, TABLE_NAME, "ph147", 2);
            insert(db, TABLE_NAME, "ph148", 2);
            insert(db, TABLE_NAME, "ph149", 1);
            insert(db, TABLE_NAME, "ph150", 2);
            insert(db, TABLE_NAME, "ph151", 3);
            insert(db, TABLE_NAME, "ph152", 1);
            insert(db, TABLE_NAME, "ph153", 1);
            insert(db, TABLE_NAME, "ph154", 2);
            insert(db, TABLE_NAME, "ph155", 2);
            insert(db, TABLE_NAME, "ph156", 1);
            insert(db, TABLE_NAME, "ph157", 2);
            insert(db, TABLE_NAME, "ph158", 3);
            insert(db, TABLE_NAME, "ph159", 3);
            insert(db, TABLE_NAME, "ph160", 3);
            insert(db, TABLE_NAME, "ph161", 3);
            // Each call is independent. If the same key appeared twice in this list, the later
            // call would replace the earlier row, leaving a single row with the later level and a
            // new id.
            insert(db, TABLE_NAME, "ph162", 3);
            insert(db, TABLE_NAME, "ph163", 1);
            insert(db, TABLE_NAME, "ph164", 2);
            insert(db, TABLE_NAME, "ph165", 1);
            insert(db, TABLE_NAME, "ph166", 2);
            insert(db, TABLE_NAME, "ph167", 1);
            insert(db, TABLE_NAME, "ph168", 3);
            insert(db, TABLE_NAME, "ph169", 3);
            insert(db, TABLE_NAME, "ph170", 1);
            insert(db, TABLE_NAME, "ph171", 2);
            insert(db, TABLE_NAME, "ph172", 2);
            insert(db, TABLE_NAME, "ph173", 2);
            insert(db, TABLE_NAME, "ph174", 3);
            insert(db, TABLE_NAME, "ph175", 3);
            insert(db, TABLE_NAME, "ph176", 1);
            insert(db, TABLE_NAME, "ph177", 2);
            insert(db, TABLE_NAME, "ph178", 2);
            insert(db, TABLE_NAME, "ph179", 1);
            insert(db, TABLE_NAME, "ph180", 2);
            insert(db, TABLE_NAME, "ph181", 3);
            insert(db, TABLE_NAME, "ph182", 1);
            insert(db, TABLE_NAME, "ph183", 3);
            insert(db, TABLE_NAME, "ph184", 2);
            insert(db, TABLE_NAME, "ph185", 2);
            insert(db, TABLE_NAME, "ph186", 2);
            insert(db, TABLE_NAME, "ph187", 3);
            insert(db, TABLE_NAME, "ph188", 1);
            insert(db, TABLE_NAME, "ph189", 2);
            insert(db, TABLE_NAME, "ph190", 2);
            insert(db, TABLE_NAME, "ph191", 3);
            insert(db, TABLE_NAME, "ph192", 3);
            insert(db, TABLE_NAME, "ph193", 1);
            insert(db, TABLE_NAME, "ph194", 1);
            insert(db, TABLE_NAME, "ph195", 3);
            insert(db, TABLE_NAME, "ph196", 1);
            insert(db, TABLE_NAME, "ph197", 2);
            insert(db, TABLE_NAME, "ph198", 3);
            insert(db, TABLE_NAME, "ph199", 3);
            insert(db, TABLE_NAME, "ph200", 2);
            insert(db, TABLE_NAME, "ph201", 3);
            insert(db, TABLE_NAME, "ph202", 2);
            insert(db, TABLE_NAME, "ph203", 2);
            insert(db, TABLE_NAME, "ph204", 2);
            insert(db, TABLE_NAME, "ph205", 2);
            insert(db, TABLE_NAME, "ph206", 1);
            insert(db, TABLE_NAME, "ph207", 1);
            insert(db, TABLE_NAME, "ph208", 2);
            insert(db, TABLE_NAME, "ph209", 3);
            insert(db, TABLE_NAME, "ph210", 2);
            insert(db, TABLE_NAME, "ph211", 2);
            insert(db, TABLE_NAME, "ph212", 1);
            insert(db, TABLE_NAME, "ph213", 3);
            insert(db, TABLE_NAME, "ph214", 1);
            insert(db, TABLE_NAME, "ph215", 2);
            insert(db, TABLE_NAME, "ph216", 3);
            insert(db, TABLE_NAME, "ph217", 1);
            insert(db, TABLE_NAME, "ph218", 2);
            insert(db, TABLE_NAME, "ph219", 3);
            insert(db, TABLE_NAME, "ph220", 3);
            insert(db, TABLE_NAME, "ph221", 3);
            insert(db, TABLE_NAME, "ph222", 3);
            insert(db, TABLE_NAME, "ph223", 2);
            insert(db, TABLE_NAME, "ph224", 3);
            insert(db, TABLE_NAME, "ph225", 3);
            insert(db, TABLE_NAME, "ph226", 3);
            insert(db, TABLE_NAME, "ph227", 3);
            insert(db, TABLE_NAME, "ph228", 3);
            insert(db, TABLE_NAME, "ph229", 1);
            insert(db, TABLE_NAME, "ph230", 1);
            insert(db, TABLE_NAME, "ph231", 3);
            insert(db, TABLE_NAME, "ph232", 2);
            insert(db, TABLE_NAME, "ph233", 3);
            insert(db, TABLE_NAME, "ph234", 1);
            insert(db, TABLE_NAME, "ph235", 3);
            insert(db, TABLE_NAME, "ph236", 3);
            insert(db, TABLE_NAME, "ph237", 1);
            insert(db, TABLE_NAME, "ph238", 3);
            insert(db, TABLE_NAME, "ph239", 1);
            insert(db, TABLE_NAME, "ph240", 1);
            insert(db, TABLE_NAME, "ph241", 1);
            insert(db, TABLE_NAME, "ph242", 2);
            insert(db, TABLE_NAME, "ph243", 3);
            insert(db, TABLE_NAME, "ph244", 3);
            insert(db, TABLE_NAME, "ph245", 3);
            insert(db, TABLE_NAME, "ph246", 1);
            insert(db, TABLE_NAME, "ph247", 2);
            insert(db, TABLE_NAME, "ph248", 2);
            insert(db, TABLE_NAME, "ph249", 1);
            insert(db, TABLE_NAME, "ph250", 3);
            insert(db, TABLE_NAME, "ph251", 3);
            insert(db, TABLE_NAME, "ph252", 3);
            insert(db, TABLE_NAME, "ph253", 3);
            insert(db, TABLE_NAME, "ph254", 1);
            insert(db, TABLE_NAME, "ph255", 2);
            insert(db, TABLE_NAME, "ph256", 2);
            insert(db, TABLE_NAME, "ph257", 1);
            insert(db, TABLE_NAME, "ph258", 1);
            insert(db, TABLE_NAME, "ph259", 2);
            insert(db, TABLE_NAME, "ph260", 1);
            insert(db, TABLE_NAME, "ph261", 1);
            insert(db, TABLE_NAME, "ph262", 1);
            insert(db, TABLE_NAME, "ph263", 1);
            insert(db, TABLE_NAME, "ph264", 1);
            insert(db, TABLE_NAME, "ph265", 2);
            insert(db, TABLE_NAME, "ph266", 3);
            insert(db, TABLE_NAME, "ph267", 3);
            insert(db, TABLE_NAME, "ph268", 1);
            insert(db, TABLE_NAME, "ph269", 3);
            insert(db, TABLE_NAME, "ph270", 3);
            insert(db, TABLE_NAME, "ph271", 1);
            insert(db, TABLE_NAME, "ph272", 2);
            insert(db, TABLE_NAME, "ph273", 1);
            insert(db, TABLE_NAME, "ph274", 3);
            insert(db, TABLE_NAME, "ph275", 1);
            insert(db, TABLE_NAME, "ph276", 2);
            insert(db, TABLE_NAME, "ph277", 2);
            insert(db, TABLE_NAME, "ph278", 3);
            insert(db, TABLE_NAME, "ph279", 2);
            insert(db, TABLE_NAME, "ph280", 3);
            insert(db, TABLE_NAME, "ph281", 3);
            // Adding or removing calls only changes what is written when onCreate runs. Existing
            // installs see the change only after DATABASE_VERSION is raised, and then only through
            // the onUpgrade path.
            insert(db, TABLE_NAME, "ph282", 3);
            insert(db, TABLE_NAME, "ph283", 1);
            insert(db, TABLE_NAME, "ph284", 3);
            insert(db, TABLE_NAME, "ph285", 3);
            insert(db, TABLE_NAME, "ph286", 3);
            insert(db, TABLE_NAME, "ph287", 3);
            insert(db, TABLE_NAME, "ph288", 2);
            insert(db, TABLE_NAME, "ph289", 2);
            insert(db, TABLE_NAME, "ph290", 2);
            insert(db, TABLE_NAME, "ph291", 3);
            insert(db, TABLE_NAME, "ph292", 2);
            insert(db, TABLE_NAME, "ph293", 3);
            insert(db, TABLE_NAME, "ph294", 1);
            insert(db, TABLE_NAME, "ph295", 3);
            insert(db, TABLE_NAME, "ph296", 2);
            insert(db, TABLE_NAME, "ph297", 3);
            insert(db, TABLE_NAME, "ph298", 3);
            insert(db, TABLE_NAME, "ph299", 2);
            insert(db, TABLE_NAME, "ph300", 2);
            insert(db, TABLE_NAME, "ph301", 1);
            insert(db, TABLE_NAME, "ph302", 1);
            insert(db, TABLE_NAME, "ph303", 3);
            insert(db, TABLE_NAME, "ph304", 3);
            insert(db, TABLE_NAME, "ph305", 3);
            insert(db, TABLE_NAME, "ph306", 3);
            insert(db, TABLE_NAME, "ph307", 2);
            insert(db, TABLE_NAME, "ph308", 2);
            insert(db, TABLE_NAME, "ph309", 2);
            insert(db, TABLE_NAME, "ph310", 1);
            insert(db, TABLE_NAME, "ph311", 2);
            insert(db, TABLE_NAME, "ph312", 2);
            insert(db, TABLE_NAME, "ph313", 1);
            insert(db, TABLE_NAME, "ph314", 2);
            insert(db, TABLE_NAME, "ph315", 2);
            insert(db, TABLE_NAME, "ph316", 3);
            insert(db, TABLE_NAME, "ph317", 1);
            insert(db, TABLE_NAME, "ph318", 1);
            insert(db, TABLE_NAME, "ph319", 1);
            insert(db, TABLE_NAME, "ph320", 3);
            insert(db, TABLE_NAME, "ph321", 3);
            insert(db, TABLE_NAME, "ph322", 3);
            insert(db, TABLE_NAME, "ph323", 2);
            insert(db, TABLE_NAME, "ph324", 2);
            insert(db, TABLE_NAME, "ph325", 3);
            insert(db, TABLE_NAME, "ph326", 1);
            insert(db, TABLE_NAME, "ph327", 3);
            insert(db, TABLE_NAME, "ph328", 1);
            insert(db, TABLE_NAME, "ph329", 2);
            insert(db, TABLE_NAME, "ph330", 2);
            insert(db, TABLE_NAME, "ph331", 1);
            insert(db, TABLE_NAME, "ph332", 2);
            insert(db, TABLE_NAME, "ph333", 2);
            insert(db, TABLE_NAME, "ph334", 2);
            insert(db, TABLE_NAME, "ph335", 1);
            insert(db, TABLE_NAME, "ph336", 3);
            insert(db, TABLE_NAME, "ph337", 2);
            insert(db, TABLE_NAME, "ph338", 1);
            insert(db, TABLE_NAME, "ph339", 2);
            insert(db, TABLE_NAME, "ph340", 2);
            insert(db, TABLE_NAME, "ph341", 2);
            insert(db, TABLE_NAME, "ph342", 1);
            insert(db, TABLE_NAME, "ph343", 1);
            insert(db, TABLE_NAME, "ph344", 3);
            insert(db, TABLE_NAME, "ph345", 2);
            insert(db, TABLE_NAME, "ph346", 3);
            insert(db, TABLE_NAME, "ph347", 2);
            insert(db, TABLE_NAME, "ph348", 1);
            insert(db, TABLE_NAME, "ph349", 2);
            insert(db, TABLE_NAME, "ph350", 2);
            insert(db, TABLE_NAME, "ph351", 1);
            insert(db, TABLE_NAME, "ph352", 2);
            insert(db, TABLE_NAME, "ph353", 3);
            insert(db, TABLE_NAME, "ph354", 2);
            insert(db, TABLE_NAME, "ph355", 2);
            insert(db, TABLE_NAME, "ph356", 2);
            insert(db, TABLE_NAME, "ph357", 2);
            insert(db, TABLE_NAME, "ph358", 2);
            insert(db, TABLE_NAME, "ph359", 2);
            insert(db, TABLE_NAME, "ph360", 1);
            insert(db, TABLE_NAME, "ph361", 1);
            insert(db, TABLE_NAME, "ph362", 2);
            insert(db, TABLE_NAME, "ph363", 3);
            insert(db, TABLE_NAME, "ph364", 1);
            insert(db, TABLE_NAME, "ph365", 3);
            insert(db, TABLE_NAME, "ph366", 3);
            insert(db, TABLE_NAME, "ph367", 1);
            insert(db, TABLE_NAME, "ph368", 1);
            insert(db, TABLE_NAME, "ph369", 1);
            insert(db, TABLE_NAME, "ph370", 2);
            insert(db, TABLE_NAME, "ph371", 2);
            insert(db, TABLE_NAME, "ph372", 1);
            insert(db, TABLE_NAME, "ph373", 1);
            insert(db, TABLE_NAME, "ph374", 2);
            insert(db, TABLE_NAME, "ph375", 2);
            insert(db, TABLE_NAME, "ph376", 2);
            insert(db, TABLE_NAME, "ph377", 2);
            insert(db, TABLE_NAME, "ph378", 2);
            insert(db, TABLE_NAME, "ph379", 1);
            insert(db, TABLE_NAME, "ph380", 2);
            insert(db, TABLE_NAME, "ph381", 3);
            insert(db, TABLE_NAME, "ph382", 2);
            insert(db, TABLE_NAME, "ph383", 3);
            insert(db, TABLE_NAME, "ph384", 3);
            insert(db, TABLE_NAME, "ph385", 2);
            insert(db, TABLE_NAME, "ph386", 2);
            insert(db, TABLE_NAME, "ph387", 1);
            insert(db, TABLE_NAME, "ph388", 2);
            insert(db, TABLE_NAME, "ph389", 3);
            insert(db, TABLE_NAME, "ph390", 2);
            insert(db, TABLE_NAME, "ph391", 3);
            insert(db, TABLE_NAME, "ph392", 2);
            insert(db, TABLE_NAME, "ph393", 1);
            insert(db, TABLE_NAME, "ph394", 3);
            insert(db, TABLE_NAME, "ph395", 2);
            insert(db, TABLE_NAME, "ph396", 2);
            insert(db, TABLE_NAME, "ph397", 2);
            insert(db, TABLE_NAME, "ph398", 2);
            insert(db, TABLE_NAME, "ph399", 2);
            insert(db, TABLE_NAME, "ph400", 3);
            insert(db, TABLE_NAME, "ph401", 1);
            insert(db, TABLE_NAME, "ph402", 2);
            insert(db, TABLE_NAME, "ph403", 2);
            insert(db, TABLE_NAME, "ph404", 3);
            insert(db, TABLE_NAME, "ph405", 3);
            insert(db, TABLE_NAME, "ph406", 3);
            insert(db, TABLE_NAME, "ph407", 1);
            insert(db, TABLE_NAME, "ph408", 2);
            insert(db, TABLE_NAME, "ph409", 1);
            insert(db, TABLE_NAME, "ph410", 1);
            insert(db, TABLE_NAME, "ph411", 3);
            // Levels are written exactly as given. No check limits them to a range, so any integer
            // passed here is stored and later compared as a number by getIdsByLevel.
            insert(db, TABLE_NAME, "ph412", 2);
            insert(db, TABLE_NAME, "ph413", 2);
            insert(db, TABLE_NAME, "ph414", 2);
            insert(db, TABLE_NAME, "ph415", 2);
            insert(db, TABLE_NAME, "ph416", 2);
            insert(db, TABLE_NAME, "ph417", 2);
            insert(db, TABLE_NAME, "ph418", 1);
            insert(db, TABLE_NAME, "ph419", 1);
            insert(db, TABLE_NAME, "ph420", 3);
            insert(db, TABLE_NAME, "ph421", 1);
            insert(db, TABLE_NAME, "ph422", 1);
            insert(db, TABLE_NAME, "ph423", 3);
            insert(db, TABLE_NAME, "ph424", 3);
            insert(db, TABLE_NAME, "ph425", 2);
            insert(db, TABLE_NAME, "ph426", 2);
            insert(db, TABLE_NAME, "ph427", 3);
            insert(db, TABLE_NAME, "ph428", 2);
            insert(db, TABLE_NAME, "ph429", 2);
            insert(db, TABLE_NAME, "ph430", 1);
            insert(db, TABLE_NAME, "ph431", 3);
            insert(db, TABLE_NAME, "ph432", 2);
            insert(db, TABLE_NAME, "ph433", 1);
            insert(db, TABLE_NAME, "ph434", 1);
            insert(db, TABLE_NAME, "ph435", 3);
            insert(db, TABLE_NAME, "ph436", 1);
            insert(db, TABLE_NAME, "ph437", 2);
            insert(db, TABLE_NAME, "ph438", 2);
            insert(db, TABLE_NAME, "ph439", 2);
            insert(db, TABLE_NAME, "ph440", 3);
            insert(db, TABLE_NAME, "ph441", 1);
            insert(db, TABLE_NAME, "ph442", 2);
            insert(db, TABLE_NAME, "ph443", 1);
            insert(db, TABLE_NAME, "ph444", 1);
            insert(db, TABLE_NAME, "ph445", 2);
            insert(db, TABLE_NAME, "ph446", 2);
            insert(db, TABLE_NAME, "ph447", 3);
            insert(db, TABLE_NAME, "ph448", 1);
            insert(db, TABLE_NAME, "ph449", 2);
            insert(db, TABLE_NAME, "ph450", 2);
            insert(db, TABLE_NAME, "ph451", 3);
            insert(db, TABLE_NAME, "ph452", 1);
            insert(db, TABLE_NAME, "ph453", 2);
            insert(db, TABLE_NAME, "ph454", 3);
            insert(db, TABLE_NAME, "ph455", 1);
            insert(db, TABLE_NAME, "ph456", 2);
            insert(db, TABLE_NAME, "ph457", 1);
            insert(db, TABLE_NAME, "ph458", 2);
            insert(db, TABLE_NAME, "ph459", 2);
            insert(db, TABLE_NAME, "ph460", 2);
            insert(db, TABLE_NAME, "ph461", 1);
            insert(db, TABLE_NAME, "ph462", 3);
            insert(db, TABLE_NAME, "ph463", 1);
            insert(db, TABLE_NAME, "ph464", 2);
            insert(db, TABLE_NAME, "ph465", 3);
            insert(db, TABLE_NAME, "ph466", 1);
            insert(db, TABLE_NAME, "ph467", 2);
            insert(db, TABLE_NAME, "ph468", 3);
            insert(db, TABLE_NAME, "ph469", 1);
            insert(db, TABLE_NAME, "ph470", 2);
            insert(db, TABLE_NAME, "ph471", 1);
            insert(db, TABLE_NAME, "ph472", 3);
            insert(db, TABLE_NAME, "ph473", 2);
            insert(db, TABLE_NAME, "ph474", 1);
            insert(db, TABLE_NAME, "ph475", 2);
            insert(db, TABLE_NAME, "ph476", 1);
            insert(db, TABLE_NAME, "ph477", 3);
            insert(db, TABLE_NAME, "ph478", 2);
            insert(db, TABLE_NAME, "ph479", 2);
            insert(db, TABLE_NAME, "ph480", 1);
            insert(db, TABLE_NAME, "ph481", 2);
            insert(db, TABLE_NAME, "ph482", 2);
            insert(db, TABLE_NAME, "ph483", 3);
            insert(db, TABLE_NAME, "ph484", 1);
            insert(db, TABLE_NAME, "ph485", 1);
            insert(db, TABLE_NAME, "ph486", 3);
            insert(db, TABLE_NAME, "ph487", 1);
            insert(db, TABLE_NAME, "ph488", 1);
            insert(db, TABLE_NAME, "ph489", 1);
            insert(db, TABLE_NAME, "ph490", 2);
            insert(db, TABLE_NAME, "ph491", 1);
            insert(db, TABLE_NAME, "ph492", 1);
            insert(db, TABLE_NAME, "ph493", 2);
            insert(db, TABLE_NAME, "ph494", 1);
            insert(db, TABLE_NAME, "ph495", 2);
            insert(db, TABLE_NAME, "ph496", 3);
            insert(db, TABLE_NAME, "ph497", 2);
            insert(db, TABLE_NAME, "ph498", 1);
            insert(db, TABLE_NAME, "ph499", 2);
            insert(db, TABLE_NAME, "ph500", 1);
            insert(db, TABLE_NAME, "ph501", 1);
            insert(db, TABLE_NAME, "ph502", 3);
            insert(db, TABLE_NAME, "ph503", 2);
            insert(db, TABLE_NAME, "ph504", 2);
            insert(db, TABLE_NAME, "ph505", 1);
            insert(db, TABLE_NAME, "ph506", 1);
            insert(db, TABLE_NAME, "ph507", 1);
            insert(db, TABLE_NAME, "ph508", 2);
            insert(db, TABLE_NAME, "ph509", 1);
            insert(db, TABLE_NAME, "ph510", 2);
            insert(db, TABLE_NAME, "ph511", 3);
            insert(db, TABLE_NAME, "ph512", 3);
            insert(db, TABLE_NAME, "ph513", 1);
            insert(db, TABLE_NAME, "ph514", 2);
            insert(db, TABLE_NAME, "ph515", 3);
            insert(db, TABLE_NAME, "ph516", 2);
            insert(db, TABLE_NAME, "ph517", 2);
            insert(db, TABLE_NAME, "ph518", 1);
            insert(db, TABLE_NAME, "ph519", 2);
            insert(db, TABLE_NAME, "ph520", 1);
            insert(db, TABLE_NAME, "ph521", 2);
            insert(db, TABLE_NAME, "ph522", 1);
            insert(db, TABLE_NAME, "ph523", 3);
            insert(db, TABLE_NAME, "ph524", 3);
            insert(db, TABLE_NAME, "ph525", 2);
            insert(db, TABLE_NAME, "ph526", 2);
            // The list ends here with its 565th call. That count is also the number of seed rows a
            // fresh database holds, as long as no two keys in the list repeat.
            insert(db, TABLE_NAME, "ph527", 2);
            insert(db, TABLE_NAME, "ph528", 3);
            insert(db, TABLE_NAME, "ph529", 1);
            insert(db, TABLE_NAME, "ph530", 1);
            insert(db, TABLE_NAME, "ph531", 2);
            insert(db, TABLE_NAME, "ph532", 1);
            insert(db, TABLE_NAME, "ph533", 2);
            insert(db, TABLE_NAME, "ph534", 3);
            insert(db, TABLE_NAME, "ph535", 2);
            insert(db, TABLE_NAME, "ph536", 1);
            insert(db, TABLE_NAME, "ph537", 2);
            insert(db, TABLE_NAME, "ph538", 1);
            insert(db, TABLE_NAME, "ph539", 1);
            insert(db, TABLE_NAME, "ph540", 2);
            insert(db, TABLE_NAME, "ph541", 1);
            insert(db, TABLE_NAME, "ph542", 1);
            insert(db, TABLE_NAME, "ph543", 2);
            insert(db, TABLE_NAME, "ph544", 1);
            insert(db, TABLE_NAME, "ph545", 2);
            insert(db, TABLE_NAME, "ph546", 2);
            insert(db, TABLE_NAME, "ph547", 1);
            insert(db, TABLE_NAME, "ph548", 2);
            insert(db, TABLE_NAME, "ph549", 3);
            insert(db, TABLE_NAME, "ph550", 2);
            insert(db, TABLE_NAME, "ph551", 2);
            insert(db, TABLE_NAME, "ph552", 1);
            insert(db, TABLE_NAME, "ph553", 1);
            insert(db, TABLE_NAME, "ph554", 1);
            insert(db, TABLE_NAME, "ph555", 1);
            insert(db, TABLE_NAME, "ph556", 2);
            insert(db, TABLE_NAME, "ph557", 1);
            insert(db, TABLE_NAME, "ph558", 2);
            insert(db, TABLE_NAME, "ph559", 2);
            insert(db, TABLE_NAME, "ph560", 1);
            insert(db, TABLE_NAME, "ph561", 3);
            insert(db, TABLE_NAME, "ph562", 2);
            insert(db, TABLE_NAME, "ph563", 1);
            insert(db, TABLE_NAME, "ph564", 1);
            insert(db, TABLE_NAME, "ph565", 2);
            // This is reached only when every insert above returned normally. Marking the
            // transaction successful here is what lets endTransaction commit instead of rolling
            // back.
            db.setTransactionSuccessful();
        } finally {
            // Placed in finally so the transaction is always closed, whether the seed completed or
            // an insert threw. Leaving it open would keep the database locked inside a
            // half-finished transaction.
            db.endTransaction();
        }
    }

    /**
     * SQLiteOpenHelper calls this when the stored version is lower than DATABASE_VERSION. Any rows
     * kept across the upgrade depend on which branch runs below.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases stored before version 5 lose the whole table, custom rows included. The
        // onCreate call that follows then builds and seeds it afresh.
        if(oldVersion<5){
            dropTable(db);
        }
        // Through SQLiteOpenHelper this test always holds, since onUpgrade is only called for a
        // lower stored version. For a stored version of 5, the drop above is skipped and onCreate
        // reruns over the existing rows. Each seed whose text is already present replaces that
        // row, giving it a new id, the seed level and custom 0. Rows whose text matches no seed
        // are left untouched.
        if(oldVersion<newVersion){
            onCreate(db);
        }
    }

    /**
     * Public, and it leaves the database with no phrase table at all. Until onCreate runs again,
     * the queries in this class fail with a missing-table error.
     */
    public void dropTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * Used only by the seed list, which passes TABLE_NAME. ID and CUSTOM are left out, so SQLite
     * assigns the id and custom takes its default 0.
     */
    private void insert(SQLiteDatabase db, String tableName, String phrase, int level){
        // A new ContentValues is built for each call, so no values carry over from one seed row to
        // the next.
        ContentValues values = new ContentValues();
        values.put(PHRASE, phrase);
        values.put(LEVEL, level);
        // With CONFLICT_REPLACE, a phrase that already exists causes SQLite to delete the old row
        // before inserting this one. For example, if key ph7 is stored with id 7, rerunning the
        // seed leaves one ph7 row with a fresh, larger id, this call's level, and custom reset to
        // 0.
        db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns the id of every row, seeded and custom alike, in whatever order SQLite yields them,
     * since the query has no ORDER BY. An empty table gives an empty list. Because replaced rows
     * receive new ids, the ids can have gaps, so callers should choose from this list rather than
     * assume ids run from 1 to the row count.
     */
    public ArrayList<Integer> getAllIds(SQLiteDatabase db){
        Cursor cursor = db.rawQuery("SELECT DISTINCT " + ID + " FROM " + TABLE_NAME, null);
        ArrayList<Integer> data = new ArrayList<>();
        // moveToNext returns false straight away when there are no rows, so an empty result leaves
        // the loop without reading anything.
        while (cursor.moveToNext()){
            // The column is looked up by name on each row. The query selects only id, so the
            // lookup always finds it.
            data.add(cursor.getInt(cursor.getColumnIndex(ID)));
        }
        // The ids have already been copied into the list as Integers, so closing the cursor here
        // does not affect the returned data.
        cursor.close();
        return data;
    }

    /**
     * Both bounds are inclusive. For example, minlevel 2 and maxlevel 3 return rows at level 2 or
     * 3 and skip level 1, while minlevel 1 and maxlevel 1 return only level-1 rows. If minlevel is
     * greater than maxlevel, no row can match and the list is empty. Rows whose level is NULL
     * never match, because a comparison with NULL is not true in SQL.
     */
    public ArrayList<Integer> getIdsByLevel(SQLiteDatabase db, int minlevel, int maxlevel){
        // The two bounds are Java ints, so concatenating them puts plain decimal digits into the
        // SQL text, such as level >= 1 AND level <= 3.
        Cursor cursor = db.rawQuery("SELECT DISTINCT " + ID + " FROM " + TABLE_NAME +
                " WHERE " + LEVEL + " >= " + minlevel +
                " AND " + LEVEL + " <= " + maxlevel
                , null);
        // The list is built the same way as in getAllIds: one Integer per matching row, in the
        // order SQLite returns them.
        ArrayList<Integer> data = new ArrayList<>();
        while (cursor.moveToNext()){
            data.add(cursor.getInt(cursor.getColumnIndex(ID)));
        }
        // The cursor is closed once the loop has copied every id, and only the list is returned.
        cursor.close();
        return data;
    }

    /**
     * Returns null when no row has the given id, so callers must check for null before using the
     * result. An id taken earlier from getAllIds can fail this way if the row was replaced in the
     * meantime, because the replacement has a different id.
     */
    public Phrase getPhrase(SQLiteDatabase db, int phrase_id){
        Cursor cursor = db.rawQuery("SELECT " + PHRASE + ", " + LEVEL + ", " + CUSTOM +
                " FROM " + TABLE_NAME +
                " WHERE " + ID + " = " + phrase_id
                , null);
        // getCount runs the query and counts its rows. Since id is the primary key, the count is
        // either 0 or 1.
        if(cursor.getCount()==0){
            cursor.close();
            // The cursor is closed before the early return, so the no-row path does not leave it
            // open.
            return null;
        }
        // A new cursor starts before the first row, so this call is needed before any column can
        // be read.
        cursor.moveToFirst();
        // The Phrase constructor takes level, then text, then the custom flag, which differs from
        // the column order in the SELECT. Each value is fetched by column name, so reordering the
        // SELECT would not change what is passed in.
        Phrase phrase = new Phrase(
                cursor.getInt(cursor.getColumnIndex(LEVEL)),
                cursor.getString(cursor.getColumnIndex(PHRASE)),
                cursor.getInt(cursor.getColumnIndex(CUSTOM))!=0
        );
        // All three values have already been copied into the Phrase, so closing the cursor before
        // returning leaves the result intact.
        cursor.close();
        return phrase;
    }
}
