/*
 * Runs one of two database reads for DcOptionActivity as a coroutine body, chosen by variant.
 * Variant 1 puts a new DatabaseHelper on the activity, copies the database from assets and returns
 * the districts found in the DC table for the activity's year; variant 0 reuses activity.database
 * and returns searchCodeNames' result, so that helper must already be set. invoke runs
 * invokeSuspend on a fresh copy built by create.
 */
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
	/**
	 * Value 0 picks the constituency search; any other value runs the copy-and-list path.
	 */
	public final byte variant;
	public final DcOptionActivity activity;
	public final DcOptionActivity context;

	public DistrictListLoader(DcOptionActivity activity, DcOptionActivity context, Continuation continuation, byte variant) {
		super(2, continuation);
		this.variant = variant;
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		// Any nonzero variant is rebuilt as 1, which acts the same because invokeSuspend treats
		// every nonzero value alike.
		byte b = this.variant;
		DcOptionActivity context = this.context;
		DcOptionActivity activity = this.activity;
		switch (b) {
			case 0:
				return new DistrictListLoader(activity, context, continuation, (byte) 0);
			default:
				return new DistrictListLoader(activity, context, continuation, (byte) 1);
		}
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		byte b = this.variant;
		DcOptionActivity context = this.context;
		DcOptionActivity activity = this.activity;
		switch (b) {
			case 0:
				ResultKt.throwOnFailure(obj);
				DatabaseHelper databaseHelper = activity.database;
				// getClass() works as a null check: a missing helper fails here with a
				// NullPointerException before any query runs.
				databaseHelper.getClass();
				return databaseHelper.searchCodeNames(activity.year, null, "en".equals(LocaleUtils.getLanguage(context)));
			default:
				ResultKt.throwOnFailure(obj);
				// The new helper is stored on the activity before the copy, so a later variant-0
				// run finds it.
				DatabaseHelper newHelper = activity.database = new DatabaseHelper(context);
				try {
					newHelper.copyDatabaseFromAssets();
				} catch (RuntimeException e) {
					// Any RuntimeException from the copy becomes an Error, and the original cause
					// is dropped.
					throw new Error("Unable to create database");
				}
				DatabaseHelper helper = activity.database;
				helper.getClass();
				String year = activity.year;
				boolean english = "en".equals(LocaleUtils.getLanguage(context));
				LinkedHashMap districts = new LinkedHashMap();
				StringBuilder sb = new StringBuilder();
				try {
					helper.openDatabase();
					// For year "2019" in English the query reads "select distinct SUBSTR(CACODE,
					// 1, 1) As DCODE, DISTRICT_EN  from DC2019 order by DCODE", giving one row per
					// distinct pair of first CACODE letter and district name.
					sb.append("select distinct SUBSTR(CACODE, 1, 1) As DCODE, ");
					sb.append(english ? "DISTRICT_EN" : "DISTRICT_TC");
					sb.append("  from DC");
					sb.append(year);
					sb.append(" order by DCODE");
					Cursor cursor = helper.database.rawQuery(sb.toString(), null);
					if (cursor.moveToFirst()) {
						do {
							// Row ("X", "Name") is stored under key "(X) Name" with value "Name";
							// LinkedHashMap keeps the query's DCODE order.
							districts.put("(" + cursor.getString(0) + ") " + cursor.getString(1), cursor.getString(1));
						} while (cursor.moveToNext());
					}
					cursor.close();
				} catch (Exception e) {
					// A failed query is only logged, so the caller gets whatever entries were
					// collected, possibly none.
					Log.d("DataBaseHelper", "DatabaseHelper.search()- : ex " + String.valueOf(e.getClass()) + ", " + e.getMessage());
				}
				return districts;
		}
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		byte b = this.variant;
		Unit unit = Unit.INSTANCE;
		CoroutineScope coroutineScope = (CoroutineScope) scope;
		Continuation continuation = (Continuation) completion;
		switch (b) {
			case 0:
				return ((DistrictListLoader) create(coroutineScope, continuation)).invokeSuspend(unit);
			default:
				return ((DistrictListLoader) create(coroutineScope, continuation)).invokeSuspend(unit);
		}
	}
}
