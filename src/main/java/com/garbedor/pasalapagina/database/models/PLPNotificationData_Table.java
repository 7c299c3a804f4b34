/*
 * Maps PLPNotificationData rows to and from a DBFlow table that holds an auto-increment id, a key,
 * a value and a foreign key to PLPNotification. Writes go through ContentValues or positional
 * statement binding, and each binding method must fill its placeholders in the same order as the
 * matching query string below. Reads build the model from a cursor and turn the foreign key into a
 * PLPNotification that carries only its notificationId. The id is both the auto-increment column
 * and the primary key that exists, update and delete match on.
 */
package com.garbedor.pasalapagina.database.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class PLPNotificationData_Table extends ModelAdapter<PLPNotificationData> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(PLPNotificationData.class, "id");

  public static final Property<String> key = new Property<String>(PLPNotificationData.class, "key");

  public static final Property<String> value = new Property<String>(PLPNotificationData.class, "value");

  /**
   * Holds the parent PLPNotification's notificationId, and is null when the data entry has no
   * notification.
   */
  public static final Property<Integer> notification_notificationId = new Property<Integer>(PLPNotificationData.class, "notification_notificationId");

  /**
   * The column order here matches the column order of the compiled insert query and the create
   * query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,key,value,notification_notificationId};

  public PLPNotificationData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PLPNotificationData> getModelClass() {
    return PLPNotificationData.class;
  }

  @Override
  public final String getTableName() {
    return "`PLPNotificationData`";
  }

  @Override
  public final PLPNotificationData newInstance() {
    return new PLPNotificationData();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets callers pass either key or `key` and still hit a case, while any other
    // name throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`key`": {
        return key;
      }
      case "`value`": {
        return value;
      }
      case "`notification_notificationId`": {
        return notification_notificationId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(PLPNotificationData model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(PLPNotificationData model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<PLPNotificationData> createSingleModelSaver() {
    return new AutoIncrementModelSaver<PLPNotificationData>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PLPNotificationData model) {
    values.put("`key`", model.getKey());
    values.put("`value`", model.getValue());
    if (model.notification != null) {
    values.put("`notification_notificationId`", model.notification.getNotificationId());
      } else {
      values.putNull("`notification_notificationId`");
      }
  }

  @Override
  public final void bindToContentValues(ContentValues values, PLPNotificationData model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  /**
   * Binds key, value and foreign key to placeholders start+1 to start+3, which fits
   * getInsertStatementQuery when start is 0; with start 1 they land on positions 2 to 4.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PLPNotificationData model,
      int start) {
    statement.bindStringOrNull(1 + start, model.getKey());
    statement.bindStringOrNull(2 + start, model.getValue());
    if (model.notification != null) {
    statement.bindLong(3 + start, model.notification.getNotificationId());
      } else {
      statement.bindNull(3 + start);
      }
  }

  /**
   * The id goes to position 1 and the other fields shift by one, filling the four placeholders of
   * getCompiledStatementQuery in the order id, key, value, notification id.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, PLPNotificationData model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Positions 1 to 4 fill the SET list and position 5 fills the WHERE clause, so the id is bound
   * twice; a model with id 7 binds 7 at both 1 and 5.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PLPNotificationData model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getKey());
    statement.bindStringOrNull(3, model.getValue());
    if (model.notification != null) {
    statement.bindLong(4, model.notification.getNotificationId());
      } else {
      statement.bindNull(4);
        }
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PLPNotificationData model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PLPNotificationData`(`key`,`value`,`notification_notificationId`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PLPNotificationData`(`id`,`key`,`value`,`notification_notificationId`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PLPNotificationData` SET `id`=?,`key`=?,`value`=?,`notification_notificationId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PLPNotificationData` WHERE `id`=?";
  }

  /**
   * The referenced table name comes from FlowManager, and NO ACTION means changes to a
   * notification row are not cascaded to these rows.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PLPNotificationData`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `value` TEXT, `notification_notificationId` INTEGER, FOREIGN KEY(`notification_notificationId`) REFERENCES " + FlowManager.getTableName(PLPNotification.class) + "(`notificationId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PLPNotificationData model) {
    // A missing or null column falls back to the cursor's default value instead of failing.
    model.setId(cursor.getIntOrDefault("id"));
    model.setKey(cursor.getStringOrDefault("key"));
    model.setValue(cursor.getStringOrDefault("value"));
    // getColumnIndex returns -1 when the projection lacks the column, so both a missing column and
    // a SQL NULL leave notification null.
    int index_notification_notificationId = cursor.getColumnIndex("notification_notificationId");
    if (index_notification_notificationId != -1 && !cursor.isNull(index_notification_notificationId)) {
      // Only notificationId is set on this new PLPNotification; its title, message and data are
      // not read here.
      model.notification = new PLPNotification();
      model.notification.setNotificationId(cursor.getInt(index_notification_notificationId));
    } else {
      model.notification = null;
    }
  }

  @Override
  public final boolean exists(PLPNotificationData model, DatabaseWrapper wrapper) {
    // An id of 0 or less counts as unsaved and skips the query; otherwise a count on the primary
    // key clause decides.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(PLPNotificationData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PLPNotificationData model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
