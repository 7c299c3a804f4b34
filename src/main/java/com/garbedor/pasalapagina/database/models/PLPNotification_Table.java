/*
 * Maps PLPNotification rows to and from a DBFlow table with an auto-increment notificationId, a
 * title and a message, and carries every save, insert, update and delete on to the notification's
 * PLPNotificationData list. Each cascading override first runs the base operation on the
 * notification row. Then, when getData() is non-null, it hands the whole list to the
 * PLPNotificationData adapter with the same operation and, in the wrapper variants, the same
 * DatabaseWrapper. The value returned is always the notification row's own result, and the outcome
 * for the data rows is not reported. The binding methods fill their placeholders in the order of
 * their matching query strings.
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

public final class PLPNotification_Table extends ModelAdapter<PLPNotification> {
  /**
   * Primary Key
   */
  public static final Property<Integer> notificationId = new Property<Integer>(PLPNotification.class, "notificationId");

  public static final Property<String> notificationTitle = new Property<String>(PLPNotification.class, "notificationTitle");

  public static final Property<String> notificationMessage = new Property<String>(PLPNotification.class, "notificationMessage");

  /**
   * Lists the three columns in the order the compiled insert and create queries use.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{notificationId,notificationTitle,notificationMessage};

  public PLPNotification_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PLPNotification> getModelClass() {
    return PLPNotification.class;
  }

  @Override
  public final String getTableName() {
    return "`PLPNotification`";
  }

  @Override
  public final PLPNotification newInstance() {
    return new PLPNotification();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets callers pass notificationId or `notificationId`, while any other column
    // name throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`notificationId`": {
        return notificationId;
      }
      case "`notificationTitle`": {
        return notificationTitle;
      }
      case "`notificationMessage`": {
        return notificationMessage;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(PLPNotification model, Number id) {
    model.setNotificationId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(PLPNotification model) {
    return model.getNotificationId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "notificationId";
  }

  @Override
  public final ModelSaver<PLPNotification> createSingleModelSaver() {
    return new AutoIncrementModelSaver<PLPNotification>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PLPNotification model) {
    values.put("`notificationTitle`", model.getNotificationTitle());
    values.put("`notificationMessage`", model.getNotificationMessage());
  }

  @Override
  public final void bindToContentValues(ContentValues values, PLPNotification model) {
    values.put("`notificationId`", model.getNotificationId());
    bindToInsertValues(values, model);
  }

  /**
   * Binds title and message at start+1 and start+2. Start 0 fits getInsertStatementQuery, and
   * start 1 shifts them to 2 and 3, behind the id that bindToStatement binds.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PLPNotification model,
      int start) {
    statement.bindStringOrNull(1 + start, model.getNotificationTitle());
    statement.bindStringOrNull(2 + start, model.getNotificationMessage());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PLPNotification model) {
    statement.bindLong(1, model.getNotificationId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * The SET list takes positions 1 to 3 and the WHERE clause takes position 4, so notificationId
   * is bound at both 1 and 4.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PLPNotification model) {
    statement.bindLong(1, model.getNotificationId());
    statement.bindStringOrNull(2, model.getNotificationTitle());
    statement.bindStringOrNull(3, model.getNotificationMessage());
    statement.bindLong(4, model.getNotificationId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PLPNotification model) {
    statement.bindLong(1, model.getNotificationId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PLPNotification`(`notificationTitle`,`notificationMessage`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PLPNotification`(`notificationId`,`notificationTitle`,`notificationMessage`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PLPNotification` SET `notificationId`=?,`notificationTitle`=?,`notificationMessage`=? WHERE `notificationId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PLPNotification` WHERE `notificationId`=?";
  }

  /**
   * This table declares no foreign key; the PLPNotificationData table references notificationId
   * instead.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PLPNotification`(`notificationId` INTEGER PRIMARY KEY AUTOINCREMENT, `notificationTitle` TEXT, `notificationMessage` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PLPNotification model) {
    // A missing or null column falls back to the cursor's default value.
    model.setNotificationId(cursor.getIntOrDefault("notificationId"));
    model.setNotificationTitle(cursor.getStringOrDefault("notificationTitle"));
    model.setNotificationMessage(cursor.getStringOrDefault("notificationMessage"));
    // load the related PLPNotificationData entries
    model.getData();
  }

  @Override
  public final boolean exists(PLPNotification model, DatabaseWrapper wrapper) {
    // A notificationId of 0 or less counts as unsaved and skips the count query.
    return model.getNotificationId() > 0 && SQLite.selectCountOf()
    .from(PLPNotification.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PLPNotification model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(notificationId.eq(model.getNotificationId()));
    return clause;
  }

  /**
   * Deletes the notification row first and its data rows second, whatever the first delete
   * returned. The data field is then cleared even when getData() was null.
   */
  @Override
  public final boolean delete(PLPNotification plpNotification) {
    boolean status = super.delete(plpNotification);
    if (plpNotification.getData() != null) {
      FlowManager.getModelAdapter(PLPNotificationData.class).deleteAll(plpNotification.getData());
    }
    plpNotification.data = null;
    return status;
  }

  /**
   * Same order as the delete above, with both deletes run on the given wrapper.
   */
  @Override
  public final boolean delete(PLPNotification plpNotification, DatabaseWrapper databaseWrapper) {
    boolean status = super.delete(plpNotification, databaseWrapper);
    if (plpNotification.getData() != null) {
      FlowManager.getModelAdapter(PLPNotificationData.class).deleteAll(plpNotification.getData(), databaseWrapper);
    }
    plpNotification.data = null;
    return status;
  }

  /**
   * The notification row is saved before its data rows, and only the notification's own status is
   * returned.
   */
  @Override
  public final boolean save(PLPNotification plpNotification) {
    boolean status = super.save(plpNotification);
    if (plpNotification.getData() != null) {
      FlowManager.getModelAdapter(PLPNotificationData.class).saveAll(plpNotification.getData());
    }
    return status;
  }

  /**
   * Same pattern for insert: the data list is inserted after the notification row, and the long
   * from the base insert is returned.
   */
  @Override
  public final long insert(PLPNotification plpNotification) {
    long status = super.insert(plpNotification);
    if (plpNotification.getData() != null) {
      FlowManager.getModelAdapter(PLPNotificationData.class).insertAll(plpNotification.getData());
    }
    return status;
  }

  /**
   * Updates the notification row and then the data list through updateAll, returning only the
   * notification's boolean.
   */
  @Override
  public final boolean update(PLPNotification plpNotification) {
    boolean status = super.update(plpNotification);
    if (plpNotification.getData() != null) {
      FlowManager.getModelAdapter(PLPNotificationData.class).updateAll(plpNotification.getData());
    }
    return status;
  }

  /**
   * Same as the save without a wrapper, except both steps run on the given DatabaseWrapper.
   */
  @Override
  public final boolean save(PLPNotification plpNotification, DatabaseWrapper databaseWrapper) {
    boolean status = super.save(plpNotification, databaseWrapper);
    if (plpNotification.getData() != null) {
      FlowManager.getModelAdapter(PLPNotificationData.class).saveAll(plpNotification.getData(), databaseWrapper);
    }
    return status;
  }

  /**
   * Same as the insert without a wrapper, with both inserts run on the given DatabaseWrapper.
   */
  @Override
  public final long insert(PLPNotification plpNotification, DatabaseWrapper databaseWrapper) {
    long status = super.insert(plpNotification, databaseWrapper);
    if (plpNotification.getData() != null) {
      FlowManager.getModelAdapter(PLPNotificationData.class).insertAll(plpNotification.getData(), databaseWrapper);
    }
    return status;
  }

  /**
   * Same as the update without a wrapper, with both updates run on the given DatabaseWrapper.
   */
  @Override
  public final boolean update(PLPNotification plpNotification, DatabaseWrapper databaseWrapper) {
    boolean status = super.update(plpNotification, databaseWrapper);
    if (plpNotification.getData() != null) {
      FlowManager.getModelAdapter(PLPNotificationData.class).updateAll(plpNotification.getData(), databaseWrapper);
    }
    return status;
  }
}
