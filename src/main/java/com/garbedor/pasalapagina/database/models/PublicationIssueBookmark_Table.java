/*
 * Translates between PublicationIssueBookmark objects and rows of a three-column table whose `id`
 * the database generates. Inserts write only `page` and `issue_id`, and updateAutoIncrement copies
 * the generated id back into the model. The compiled insert and the update carry the id
 * explicitly. The bind methods place values in the queries' column order, shifted by one when the
 * id takes the first slot. Identity is the `id` column alone, and a model whose id is 0 or less
 * counts as unsaved.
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

/**
 * Maps PublicationIssueBookmark to its table; the issue relation is stored only as the `issue_id`
 * foreign-key column holding the issue's `id`.
 */
public final class PublicationIssueBookmark_Table extends ModelAdapter<PublicationIssueBookmark> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(PublicationIssueBookmark.class, "id");

  public static final Property<Integer> page = new Property<Integer>(PublicationIssueBookmark.class, "page");

  public static final Property<String> issue_id = new Property<String>(PublicationIssueBookmark.class, "issue_id");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,page,issue_id};

  public PublicationIssueBookmark_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PublicationIssueBookmark> getModelClass() {
    return PublicationIssueBookmark.class;
  }

  @Override
  public final String getTableName() {
    return "`PublicationIssueBookmark`";
  }

  @Override
  public final PublicationIssueBookmark newInstance() {
    return new PublicationIssueBookmark();
  }

  @Override
  public final Property getProperty(String name) {
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`page`": {
        return page;
      }
      case "`issue_id`": {
        return issue_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(PublicationIssueBookmark model, Number id) {
    // Writes the key the database generated back into the model, narrowed to int.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(PublicationIssueBookmark model) {
    // Read back for the saver, so it can tell an unsaved model (id 0) from a saved one.
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<PublicationIssueBookmark> createSingleModelSaver() {
    return new AutoIncrementModelSaver<PublicationIssueBookmark>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PublicationIssueBookmark model) {
    // id is left out so SQLite assigns it. A null issue stores NULL in `issue_id` instead of
    // failing.
    values.put("`page`", model.getPage());
    if (model.getIssue() != null) {
      values.put("`issue_id`", model.getIssue().getId());
    } else {
      values.putNull("`issue_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, PublicationIssueBookmark model) {
    // Adds the existing id so that content-value writes carry the saved row's key.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      PublicationIssueBookmark model, int start) {
    // With start 0 this fills the two placeholders of the insert query: page at 1 and issue_id at
    // 2.
    statement.bindLong(1 + start, model.getPage());
    if (model.getIssue() != null) {
      statement.bindStringOrNull(2 + start, model.getIssue().getId());
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PublicationIssueBookmark model) {
    // The compiled query lists id first, so id binds at 1, and start 1 shifts page to 2 and
    // issue_id to 3.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      PublicationIssueBookmark model) {
    // Positions 1..3 are the SET values and position 4 is the WHERE match on `id`.
    bindToStatement(statement, model);
    statement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      PublicationIssueBookmark model) {
    // Fills the only placeholder of the delete query.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PublicationIssueBookmark`(`page`,`issue_id`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PublicationIssueBookmark`(`id`,`page`,`issue_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PublicationIssueBookmark` SET `id`=?,`page`=?,`issue_id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PublicationIssueBookmark` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name comes from FlowManager, not a literal. With NO ACTION, deleting an
    // issue or changing its id does not cascade to its bookmarks.
    return "CREATE TABLE IF NOT EXISTS `PublicationIssueBookmark`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `page` INTEGER, `issue_id` TEXT, FOREIGN KEY(`issue_id`) REFERENCES " + FlowManager.getTableName(DownloadedPublicationIssue.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PublicationIssueBookmark model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setPage(cursor.getIntOrDefault("page"));
    // Only the issue's id is filled in; its other columns are not loaded here.
    int index_issue_id = cursor.getColumnIndex("issue_id");
    if (index_issue_id != -1 && !cursor.isNull(index_issue_id)) {
      model.setIssue(new DownloadedPublicationIssue());
      model.getIssue().setId(cursor.getString(index_issue_id));
    } else {
      model.setIssue(null);
    }
  }

  @Override
  public final boolean exists(PublicationIssueBookmark model, DatabaseWrapper wrapper) {
    // An id of 0 or less returns false without touching the database, so a bookmark that was never
    // saved is reported as absent.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(PublicationIssueBookmark.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PublicationIssueBookmark model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id is compared; page and issue_id play no part in identity.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
