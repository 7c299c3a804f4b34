/*
 * Translates between DownloadedPublicationIssue objects and rows of a twelve-column table keyed by
 * a text `id`. The static Property fields name the columns for typed queries.
 * ALL_COLUMN_PROPERTIES, the insert and update SQL and the bind methods all list those columns in
 * one order, so bound positions line up. bindToStatement and bindToUpdateStatement both reuse
 * bindToInsertStatement, and loadFromCursor reads a row back into a model by column name. exists
 * and getPrimaryConditionClause match a row on `id` alone.
 */
package com.garbedor.pasalapagina.database.models;

import android.content.ContentValues;

import com.garbedor.pasalapagina.database.models.enums.PLPDownloadStatus;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import org.joda.time.DateTime;

/**
 * Maps DownloadedPublicationIssue to its table. `status` is stored by enum name and `createdAt` as
 * epoch milliseconds.
 */
public final class DownloadedPublicationIssue_Table extends ModelAdapter<DownloadedPublicationIssue> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(DownloadedPublicationIssue.class, "id");

  public static final Property<Integer> publicationId = new Property<Integer>(DownloadedPublicationIssue.class, "publicationId");

  public static final Property<Integer> issueId = new Property<Integer>(DownloadedPublicationIssue.class, "issueId");

  public static final Property<Integer> downloadId = new Property<Integer>(DownloadedPublicationIssue.class, "downloadId");

  public static final Property<String> name = new Property<String>(DownloadedPublicationIssue.class, "name");

  public static final Property<String> path = new Property<String>(DownloadedPublicationIssue.class, "path");

  /**
   * Typed Long because the column holds epoch milliseconds, not the DateTime that the model holds.
   */
  public static final Property<Long> createdAt = new Property<Long>(DownloadedPublicationIssue.class, "createdAt");

  public static final Property<String> image = new Property<String>(DownloadedPublicationIssue.class, "image");

  public static final Property<String> thumb = new Property<String>(DownloadedPublicationIssue.class, "thumb");

  public static final Property<PLPDownloadStatus> status = new Property<PLPDownloadStatus>(DownloadedPublicationIssue.class, "status");

  public static final Property<Integer> currentDownloadedBytes = new Property<Integer>(DownloadedPublicationIssue.class, "currentDownloadedBytes");

  public static final Property<Integer> sizeBytes = new Property<Integer>(DownloadedPublicationIssue.class, "sizeBytes");

  /**
   * This order matches the insert and update queries and the bind positions below, so adding or
   * moving a column means changing all of them together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,publicationId,issueId,downloadId,name,path,createdAt,image,thumb,status,currentDownloadedBytes,sizeBytes};

  public DownloadedPublicationIssue_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadedPublicationIssue> getModelClass() {
    return DownloadedPublicationIssue.class;
  }

  @Override
  public final String getTableName() {
    return "`DownloadedPublicationIssue`";
  }

  @Override
  public final DownloadedPublicationIssue newInstance() {
    return new DownloadedPublicationIssue();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "path" and "`path`" both reach the `path`
    // case. Any other spelling, such as another letter case, falls to the default and throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`publicationId`": {
        return publicationId;
      }
      case "`issueId`": {
        return issueId;
      }
      case "`downloadId`": {
        return downloadId;
      }
      case "`name`": {
        // Qualified with the class because the String parameter `name` shadows the static field
        // here.
        return DownloadedPublicationIssue_Table.name;
      }
      case "`path`": {
        return path;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`image`": {
        return image;
      }
      case "`thumb`": {
        return thumb;
      }
      case "`status`": {
        return status;
      }
      case "`currentDownloadedBytes`": {
        return currentDownloadedBytes;
      }
      case "`sizeBytes`": {
        return sizeBytes;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadedPublicationIssue model) {
    // Keys are backtick-quoted to match the quoted column names in the queries. id is included
    // because the model supplies it as a text key and the database does not generate it.
    values.put("`id`", model.getId());
    values.put("`publicationId`", model.getPublicationId());
    values.put("`issueId`", model.getIssueId());
    values.put("`downloadId`", model.getDownloadId());
    values.put("`name`", model.getName());
    values.put("`path`", model.getPath());
    // A null createdAt goes in as NULL, and loadFromCursor turns NULL back into null.
    values.put("`createdAt`", model.getCreatedAt() != null ? model.getCreatedAt().getMillis() : null);
    values.put("`image`", model.getImage());
    values.put("`thumb`", model.getThumb());
    // status is dereferenced here and in bindToInsertStatement, so a model must have a status set
    // before it is bound.
    values.put("`status`", model.getStatus().name());
    values.put("`currentDownloadedBytes`", model.getCurrentDownloadedBytes());
    values.put("`sizeBytes`", model.getSizeBytes());
  }

  @Override
  public final void bindToContentValues(ContentValues values, DownloadedPublicationIssue model) {
    // Content-value writes use the same twelve columns as inserts, id included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      DownloadedPublicationIssue model, int start) {
    // Positions run from 1 + start to 12 + start in the insert query's column order. With start 0,
    // id binds at 1, createdAt at 7 and sizeBytes at 12.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindLong(2 + start, model.getPublicationId());
    statement.bindLong(3 + start, model.getIssueId());
    statement.bindLong(4 + start, model.getDownloadId());
    statement.bindStringOrNull(5 + start, model.getName());
    statement.bindStringOrNull(6 + start, model.getPath());
    if (model.getCreatedAt() != null) {
      statement.bindLong(7 + start, model.getCreatedAt().getMillis());
    } else {
      statement.bindNull(7 + start);
    }
    statement.bindStringOrNull(8 + start, model.getImage());
    statement.bindStringOrNull(9 + start, model.getThumb());
    statement.bindStringOrNull(10 + start, model.getStatus().name());
    statement.bindLong(11 + start, model.getCurrentDownloadedBytes());
    statement.bindLong(12 + start, model.getSizeBytes());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DownloadedPublicationIssue model) {
    // Start is 0 because the insert and compiled queries have the same text, with id as their
    // first column, so no extra key slot comes ahead of the values.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      DownloadedPublicationIssue model) {
    // Positions 1..12 are the SET values and position 13 is the WHERE match on `id`.
    bindToInsertStatement(statement, model, 0);
    statement.bindStringOrNull(13, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      DownloadedPublicationIssue model) {
    // Fills the only placeholder of the delete query.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DownloadedPublicationIssue`(`id`,`publicationId`,`issueId`,`downloadId`,`name`,`path`,`createdAt`,`image`,`thumb`,`status`,`currentDownloadedBytes`,`sizeBytes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DownloadedPublicationIssue`(`id`,`publicationId`,`issueId`,`downloadId`,`name`,`path`,`createdAt`,`image`,`thumb`,`status`,`currentDownloadedBytes`,`sizeBytes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DownloadedPublicationIssue` SET `id`=?,`publicationId`=?,`issueId`=?,`downloadId`=?,`name`=?,`path`=?,`createdAt`=?,`image`=?,`thumb`=?,`status`=?,`currentDownloadedBytes`=?,`sizeBytes`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadedPublicationIssue` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // id is a TEXT primary key without autoincrement, so every model needs its own id before
    // insert. A plain INSERT of an id that already exists breaks the primary-key constraint.
    return "CREATE TABLE IF NOT EXISTS `DownloadedPublicationIssue`(`id` TEXT, `publicationId` INTEGER, `issueId` INTEGER, `downloadId` INTEGER, `name` TEXT, `path` TEXT, `createdAt` INTEGER, `image` TEXT, `thumb` TEXT, `status` TEXT, `currentDownloadedBytes` INTEGER, `sizeBytes` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadedPublicationIssue model) {
    // The OrDefault reads fall back to a default when a column is missing from the cursor or NULL,
    // so partial projections still load.
    model.setId(cursor.getStringOrDefault("id"));
    model.setPublicationId(cursor.getIntOrDefault("publicationId"));
    model.setIssueId(cursor.getIntOrDefault("issueId"));
    model.setDownloadId(cursor.getIntOrDefault("downloadId"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setPath(cursor.getStringOrDefault("path"));
    // getColumnIndex returns -1 when the query did not select createdAt; in that case, as with a
    // NULL value, createdAt becomes null.
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(new DateTime(cursor.getLong(index_createdAt)));
    } else {
      model.setCreatedAt(null);
    }
    model.setImage(cursor.getStringOrDefault("image"));
    model.setThumb(cursor.getStringOrDefault("thumb"));
    // `status` is not nullable in the model, so a NULL value keeps its default.
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      // valueOf throws IllegalArgumentException for a stored name that is no longer a constant,
      // for example after a status is renamed.
      model.setStatus(PLPDownloadStatus.valueOf(cursor.getString(index_status)));
    }
    model.setCurrentDownloadedBytes(cursor.getIntOrDefault("currentDownloadedBytes"));
    model.setSizeBytes(cursor.getIntOrDefault("sizeBytes"));
  }

  @Override
  public final boolean exists(DownloadedPublicationIssue model, DatabaseWrapper wrapper) {
    // Runs a COUNT filtered on the primary key. Unlike the bookmark table there is no key guard,
    // so the query runs for every model.
    return SQLite.selectCountOf()
    .from(DownloadedPublicationIssue.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadedPublicationIssue model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id is compared, so two models with the same id but different other fields count as the
    // same row.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
