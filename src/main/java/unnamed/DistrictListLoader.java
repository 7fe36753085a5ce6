package unnamed;

import android.database.Cursor;
import android.util.Log;

import hk.gov.teldavia.mymaphk.theme.election.DcOptionActivity;

import java.io.IOException;
import java.util.LinkedHashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * DcOptionActivity's option loads, run off the main thread (OptionsLoadCoroutine): variant 1 copies the election
 * database from the assets and lists the districts of DC<year>, variant 0 lists every constituency of it.
 */
public final class DistrictListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
	public final byte variant;
	public final DcOptionActivity activity;
	public final DcOptionActivity context;

	public DistrictListLoader(DcOptionActivity dcOptionActivity, DcOptionActivity dcOptionActivity2, Continuation vq, byte b) {
		super(2, vq);
		this.variant = b;
		this.activity = dcOptionActivity;
		this.context = dcOptionActivity2;
	}

	@Override
	public final Continuation create(Object obj, Continuation vq) {
		byte b = this.variant;
		DcOptionActivity dcOptionActivity = this.context;
		DcOptionActivity dcOptionActivity2 = this.activity;
		switch (b) {
			case 0:
				return new DistrictListLoader(dcOptionActivity2, dcOptionActivity, vq, (byte) 0);
			default:
				return new DistrictListLoader(dcOptionActivity2, dcOptionActivity, vq, (byte) 1);
		}
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		byte b = this.variant;
		DcOptionActivity dcOptionActivity = this.context;
		DcOptionActivity dcOptionActivity2 = this.activity;
		switch (b) {
			case 0:
				ResultKt.throwOnFailure(obj);
				DatabaseHelper databaseHelper = dcOptionActivity2.database;
				databaseHelper.getClass();
				return databaseHelper.searchCodeNames(dcOptionActivity2.year, (String) null, "en".equals(LocaleUtils.getLanguage(dcOptionActivity)));
			default:
				ResultKt.throwOnFailure(obj);
				DatabaseHelper databaseHelper2 = dcOptionActivity2.database = new DatabaseHelper(dcOptionActivity);
				try {
					databaseHelper2.copyDatabaseFromAssets();
				} catch (RuntimeException e2) {
					throw new Error("Unable to create database");
				}
				DatabaseHelper databaseHelper3 = dcOptionActivity2.database;
				databaseHelper3.getClass();
				String str = dcOptionActivity2.year;
				boolean equals = "en".equals(LocaleUtils.getLanguage(dcOptionActivity));
				LinkedHashMap linkedHashMap = new LinkedHashMap();
				StringBuilder sb = new StringBuilder();
				try {
					databaseHelper3.openDatabase();
					sb.append("select distinct SUBSTR(CACODE, 1, 1) As DCODE, ");
					sb.append(equals ? "DISTRICT_EN" : "DISTRICT_TC");
					sb.append("  from DC");
					sb.append(str);
					sb.append(" order by DCODE");
					Cursor rawQuery = databaseHelper3.database.rawQuery(sb.toString(), (String[]) null);
					if (rawQuery.moveToFirst()) {
						do {
							linkedHashMap.put("(" + rawQuery.getString(0) + ") " + rawQuery.getString(1), rawQuery.getString(1));
						} while (rawQuery.moveToNext());
					}
					rawQuery.close();
				} catch (Exception e) {
					Log.d("DataBaseHelper", "DatabaseHelper.search()- : ex " + String.valueOf(e.getClass()) + ", " + e.getMessage());
				}
				return linkedHashMap;
		}
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		byte b = this.variant;
		Unit unit = Unit.INSTANCE;
		CoroutineScope coroutineScope = (CoroutineScope) obj;
		Continuation continuation = (Continuation) obj2;
		switch (b) {
			case 0:
				return ((DistrictListLoader) create(coroutineScope, continuation)).invokeSuspend(unit);
			default:
				return ((DistrictListLoader) create(coroutineScope, continuation)).invokeSuspend(unit);
		}
	}
}
