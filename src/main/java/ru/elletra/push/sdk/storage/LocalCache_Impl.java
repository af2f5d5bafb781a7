/*
 * Implements the LocalCache database on Room: it builds the SQLite open helper, the invalidation
 * tracker and the DAO objects, each DAO made on first request. The open helper's delegate creates
 * seven tables and the MessageData view. On each open it checks that the stored schema matches the
 * expected one, and it turns on foreign keys. messages is the parent table: extra_content, icon,
 * message_attributes and message_status each reference its message_id with cascading update and
 * delete. messages and message_status also point at the channel and status lookup tables. All DAOs
 * work through this one database object, and clearAllTables empties every table inside a single
 * transaction.
 */
package ru.elletra.push.sdk.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.messages.ChannelDao;
import app.messages.ChannelDao_Impl;
import app.messages.ExtraContentDao;
import app.messages.ExtraContentDao_Impl;
import app.messages.IconDao;
import app.messages.IconDao_Impl;
import app.messages.MessageAttributesDao;
import app.messages.MessageAttributesDao_Impl;
import app.messages.MessageDao;
import app.messages.MessageDao_Impl;
import app.messages.MessageStatusDao;
import app.messages.MessageStatusDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The unchecked warning covered here comes from assigning the raw Collections.EMPTY_LIST to a
 * typed list in getRequiredTypeConverters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalCache_Impl extends LocalCache {
  // The DAO fields stay null until their accessor first runs. They are volatile so the unlocked
  // first check in each accessor sees a fully built DAO once another thread has stored it.
  public volatile MessageDao messageDao;

  public volatile MessageStatusDao messageStatusDao;

  public volatile ChannelDao channelDao;

  public volatile ExtraContentDao extraContentDao;

  public volatile IconDao iconDao;

  public volatile MessageAttributesDao messageAttributesDao;

  // Builds the open helper that creates, migrates and validates the schema (version 31)
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 31 is the schema version. The first string after the delegate is the identity hash that
    // createAllTables writes into room_master_table, and RoomOpenHelper checks the stored value
    // against it when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(31) {
      // Creates all tables, indices and the MessageData view
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // channel refers to channel(name), a table created a few statements later. SQLite accepts
        // this because references are checked only when rows change. notification_id is the
        // autoincrement row key, while message_id is the text key the child tables join on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`notification_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `body` TEXT, `message_date` INTEGER, `content_available` INTEGER NOT NULL, `content` TEXT, `custom_data` TEXT, `type` INTEGER NOT NULL, `channel` INTEGER NOT NULL, FOREIGN KEY(`channel`) REFERENCES `channel`(`name`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // A foreign key's parent column must be a primary key or carry a unique index. Without
        // this index, the child tables' references to messages(message_id) would fail as soon as
        // foreign keys are enforced.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_message_id` ON `messages` (`message_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_channel` ON `messages` (`channel`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`name` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // message_id is both primary key and foreign key, so each message has at most one
        // extra_content row. That row is deleted or renamed together with its message. icon and
        // message_attributes below follow the same pattern.
        db.execSQL("CREATE TABLE IF NOT EXISTS `extra_content` (`message_id` TEXT NOT NULL, `mime_type` TEXT, `value` TEXT, PRIMARY KEY(`message_id`), FOREIGN KEY(`message_id`) REFERENCES `messages`(`message_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_extra_content_message_id` ON `extra_content` (`message_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `icon` (`message_id` TEXT NOT NULL, `url` TEXT, `value` TEXT, PRIMARY KEY(`message_id`), FOREIGN KEY(`message_id`) REFERENCES `messages`(`message_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_icon_message_id` ON `icon` (`message_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_attributes` (`message_id` TEXT NOT NULL, `classifier_id` TEXT, `classifier_name` TEXT, `is_important` INTEGER NOT NULL, `message_sent_date` INTEGER, PRIMARY KEY(`message_id`), FOREIGN KEY(`message_id`) REFERENCES `messages`(`message_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_attributes_message_id` ON `message_attributes` (`message_id`)");
        // status is a lookup table. Because message_status refers to it with NO ACTION, a status
        // row cannot be deleted while message_status rows still use it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `status` (`name` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // The composite key allows one row per status value for each message, so recording the
        // same status twice for a message conflicts. When status_name_internal takes its default
        // 0, a status row named 0 must already exist or the foreign key check fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_status` (`message_id` TEXT NOT NULL, `is_sent` INTEGER NOT NULL DEFAULT false, `status_date_internal` INTEGER, `status_name_internal` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`message_id`, `status_name_internal`), FOREIGN KEY(`status_name_internal`) REFERENCES `status`(`name`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`message_id`) REFERENCES `messages`(`message_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_status_status_name_internal` ON `message_status` (`status_name_internal`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_status_message_id` ON `message_status` (`message_id`)");
        // The view shows each message once for each of its status rows that carries the message's
        // latest status date. Example: statuses (1, date 100) and (2, date 200) give one row with
        // status 2. If two rows share that latest date, both appear. The INNER JOIN drops messages
        // with no status row. The LEFT JOIN keeps messages without attributes and fills those
        // columns with NULL.
        db.execSQL("CREATE VIEW `MessageData` AS SELECT m.*, c.classifier_id, c.classifier_name, c.is_important, c.message_sent_date, s.status_name_internal, s.status_date_internal FROM messages m LEFT JOIN message_attributes c ON m.message_id = c.message_id INNER JOIN message_status s ON m.message_id = s.message_id WHERE status_date_internal = (SELECT s2.status_date_internal FROM message_status s2 WHERE s.message_id = s2.message_id ORDER BY status_date_internal DESC LIMIT 1) ORDER BY message_date DESC");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This row holds the identity hash that RoomOpenHelper reads back on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93760730fa544cf6bcbc7148b394a2fc')");
      }

      // Drops all tables and the view, then notifies the registered callbacks
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        db.execSQL("DROP TABLE IF EXISTS `channel`");
        db.execSQL("DROP TABLE IF EXISTS `extra_content`");
        db.execSQL("DROP TABLE IF EXISTS `icon`");
        db.execSQL("DROP TABLE IF EXISTS `message_attributes`");
        db.execSQL("DROP TABLE IF EXISTS `status`");
        db.execSQL("DROP TABLE IF EXISTS `message_status`");
        db.execSQL("DROP VIEW IF EXISTS `MessageData`");
        // mCallbacks is null when no callbacks were registered. Each registered callback is told
        // about the destructive migration only after every table and the view are gone.
        if (LocalCache_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocalCache_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocalCache_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Notifies the registered callbacks that the database was created
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (LocalCache_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocalCache_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocalCache_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Stores the opened database, enables foreign keys and notifies the registered callbacks
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored first, so the tracker and the callbacks below can reach it
        // through this LocalCache.
        LocalCache_Impl.this.mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the tracker's bookkeeping on this connection so that later writes to tracked
        // tables can be reported to observers.
        LocalCache_Impl.this.internalInitInvalidationTracker(db);
        if (LocalCache_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocalCache_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocalCache_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        //do nothing
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // Clears FTS synchronisation triggers after a migration. createAllTables declares no FTS
        // table here.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the expected schema of every table and the view with the one found in the database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // The Column arguments are the name, the type affinity, the not-null flag, the position in
        // the primary key (0 if the column is not in it), the default value text and an origin
        // flag. Example: notification_id is at key position 1 and not null. Every map must list
        // exactly the columns in the CREATE statement; a column added there but not here makes
        // validation fail.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(11);
        _columnsMessages.put("notification_id", new TableInfo.Column("notification_id", "INTEGER", true, 1, null, 1));
        _columnsMessages.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 0, null, 1));
        _columnsMessages.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMessages.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsMessages.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsMessages.put("message_date", new TableInfo.Column("message_date", "INTEGER", false, 0, null, 1));
        _columnsMessages.put("content_available", new TableInfo.Column("content_available", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsMessages.put("custom_data", new TableInfo.Column("custom_data", "TEXT", false, 0, null, 1));
        _columnsMessages.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("channel", new TableInfo.Column("channel", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, then the child columns and the referenced columns in matching order.
        _foreignKeysMessages.add(new TableInfo.ForeignKey("channel", "NO ACTION", "NO ACTION", Arrays.asList("channel"), Arrays.asList("name")));
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(2);
        // The unique flag has to agree with the DDL: true for the CREATE UNIQUE INDEX on
        // message_id, false for the plain index on channel.
        _indicesMessages.add(new TableInfo.Index("index_messages_message_id", true, Arrays.asList("message_id")));
        _indicesMessages.add(new TableInfo.Index("index_messages_channel", false, Arrays.asList("channel")));
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        // TableInfo.read describes the table as it actually exists in the database. equals then
        // compares columns, foreign keys and indices with the expected description.
        final TableInfo _existingMessages = TableInfo.read(db, "messages");
        if (!_infoMessages.equals(_existingMessages)) {
          // The first mismatch ends validation. RoomOpenHelper turns a false result into an
          // exception that carries this text, with the expected and found descriptions side by
          // side.
          return new RoomOpenHelper.ValidationResult(false, "messages(ru.elletra.push.sdk.model.push.Message).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(1);
        // channel has a single integer key column. The messages foreign key at the top refers to
        // it by the table name channel.
        _columnsChannel.put("name", new TableInfo.Column("name", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(db, "channel");
        if (!_infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "channel(ru.elletra.push.sdk.model.push.Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        final HashMap<String, TableInfo.Column> _columnsExtraContent = new HashMap<String, TableInfo.Column>(3);
        _columnsExtraContent.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, 1));
        _columnsExtraContent.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, 1));
        _columnsExtraContent.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExtraContent = new HashSet<TableInfo.ForeignKey>(1);
        // CASCADE on both delete and update matches the extra_content DDL. Changing either side
        // alone breaks validation.
        _foreignKeysExtraContent.add(new TableInfo.ForeignKey("messages", "CASCADE", "CASCADE", Arrays.asList("message_id"), Arrays.asList("message_id")));
        final HashSet<TableInfo.Index> _indicesExtraContent = new HashSet<TableInfo.Index>(1);
        _indicesExtraContent.add(new TableInfo.Index("index_extra_content_message_id", true, Arrays.asList("message_id")));
        final TableInfo _infoExtraContent = new TableInfo("extra_content", _columnsExtraContent, _foreignKeysExtraContent, _indicesExtraContent);
        final TableInfo _existingExtraContent = TableInfo.read(db, "extra_content");
        if (!_infoExtraContent.equals(_existingExtraContent)) {
          return new RoomOpenHelper.ValidationResult(false, "extra_content(ru.elletra.push.sdk.model.content.ExtraContent).\n"
                  + " Expected:\n" + _infoExtraContent + "\n"
                  + " Found:\n" + _existingExtraContent);
        }
        final HashMap<String, TableInfo.Column> _columnsIcon = new HashMap<String, TableInfo.Column>(3);
        _columnsIcon.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, 1));
        _columnsIcon.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsIcon.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIcon = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysIcon.add(new TableInfo.ForeignKey("messages", "CASCADE", "CASCADE", Arrays.asList("message_id"), Arrays.asList("message_id")));
        final HashSet<TableInfo.Index> _indicesIcon = new HashSet<TableInfo.Index>(1);
        _indicesIcon.add(new TableInfo.Index("index_icon_message_id", true, Arrays.asList("message_id")));
        final TableInfo _infoIcon = new TableInfo("icon", _columnsIcon, _foreignKeysIcon, _indicesIcon);
        final TableInfo _existingIcon = TableInfo.read(db, "icon");
        if (!_infoIcon.equals(_existingIcon)) {
          return new RoomOpenHelper.ValidationResult(false, "icon(ru.elletra.push.sdk.model.push.Icon).\n"
                  + " Expected:\n" + _infoIcon + "\n"
                  + " Found:\n" + _existingIcon);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageAttributes = new HashMap<String, TableInfo.Column>(5);
        _columnsMessageAttributes.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, 1));
        _columnsMessageAttributes.put("classifier_id", new TableInfo.Column("classifier_id", "TEXT", false, 0, null, 1));
        _columnsMessageAttributes.put("classifier_name", new TableInfo.Column("classifier_name", "TEXT", false, 0, null, 1));
        _columnsMessageAttributes.put("is_important", new TableInfo.Column("is_important", "INTEGER", true, 0, null, 1));
        _columnsMessageAttributes.put("message_sent_date", new TableInfo.Column("message_sent_date", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageAttributes = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMessageAttributes.add(new TableInfo.ForeignKey("messages", "CASCADE", "CASCADE", Arrays.asList("message_id"), Arrays.asList("message_id")));
        final HashSet<TableInfo.Index> _indicesMessageAttributes = new HashSet<TableInfo.Index>(1);
        _indicesMessageAttributes.add(new TableInfo.Index("index_message_attributes_message_id", true, Arrays.asList("message_id")));
        final TableInfo _infoMessageAttributes = new TableInfo("message_attributes", _columnsMessageAttributes, _foreignKeysMessageAttributes, _indicesMessageAttributes);
        final TableInfo _existingMessageAttributes = TableInfo.read(db, "message_attributes");
        if (!_infoMessageAttributes.equals(_existingMessageAttributes)) {
          return new RoomOpenHelper.ValidationResult(false, "message_attributes(ru.elletra.push.sdk.model.push.MessageAttributes).\n"
                  + " Expected:\n" + _infoMessageAttributes + "\n"
                  + " Found:\n" + _existingMessageAttributes);
        }
        final HashMap<String, TableInfo.Column> _columnsStatus = new HashMap<String, TableInfo.Column>(1);
        // status mirrors channel: a single integer primary key, with no foreign keys and no
        // indices.
        _columnsStatus.put("name", new TableInfo.Column("name", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatus = new TableInfo("status", _columnsStatus, _foreignKeysStatus, _indicesStatus);
        final TableInfo _existingStatus = TableInfo.read(db, "status");
        if (!_infoStatus.equals(_existingStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "status(ru.elletra.push.sdk.model.status.Status).\n"
                  + " Expected:\n" + _infoStatus + "\n"
                  + " Found:\n" + _existingStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageStatus = new HashMap<String, TableInfo.Column>(4);
        _columnsMessageStatus.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, 1));
        // The default texts "false" here and "0" below must match the DEFAULT clauses in the
        // message_status DDL exactly. status_name_internal is key position 2, after message_id at
        // position 1.
        _columnsMessageStatus.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, "false", 1));
        _columnsMessageStatus.put("status_date_internal", new TableInfo.Column("status_date_internal", "INTEGER", false, 0, null, 1));
        _columnsMessageStatus.put("status_name_internal", new TableInfo.Column("status_name_internal", "INTEGER", true, 2, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageStatus = new HashSet<TableInfo.ForeignKey>(2);
        // Both foreign keys sit in a HashSet, so comparison does not depend on the order in which
        // they are added or read.
        _foreignKeysMessageStatus.add(new TableInfo.ForeignKey("status", "NO ACTION", "NO ACTION", Arrays.asList("status_name_internal"), Arrays.asList("name")));
        _foreignKeysMessageStatus.add(new TableInfo.ForeignKey("messages", "CASCADE", "CASCADE", Arrays.asList("message_id"), Arrays.asList("message_id")));
        final HashSet<TableInfo.Index> _indicesMessageStatus = new HashSet<TableInfo.Index>(2);
        // Both message_status indices are non-unique, because one message_id can appear in several
        // rows, one per status.
        _indicesMessageStatus.add(new TableInfo.Index("index_message_status_status_name_internal", false, Arrays.asList("status_name_internal")));
        _indicesMessageStatus.add(new TableInfo.Index("index_message_status_message_id", false, Arrays.asList("message_id")));
        final TableInfo _infoMessageStatus = new TableInfo("message_status", _columnsMessageStatus, _foreignKeysMessageStatus, _indicesMessageStatus);
        final TableInfo _existingMessageStatus = TableInfo.read(db, "message_status");
        if (!_infoMessageStatus.equals(_existingMessageStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "message_status(ru.elletra.push.sdk.model.status.MessageStatus).\n"
                  + " Expected:\n" + _infoMessageStatus + "\n"
                  + " Found:\n" + _existingMessageStatus);
        }
        // ViewInfo compares the stored SQL text. The statement here and the CREATE VIEW in
        // createAllTables must stay identical, character for character, or every open fails
        // validation.
        final ViewInfo _infoMessageData = new ViewInfo("MessageData", "CREATE VIEW `MessageData` AS SELECT m.*, c.classifier_id, c.classifier_name, c.is_important, c.message_sent_date, s.status_name_internal, s.status_date_internal FROM messages m LEFT JOIN message_attributes c ON m.message_id = c.message_id INNER JOIN message_status s ON m.message_id = s.message_id WHERE status_date_internal = (SELECT s2.status_date_internal FROM message_status s2 WHERE s.message_id = s2.message_id ORDER BY status_date_internal DESC LIMIT 1) ORDER BY message_date DESC");
        final ViewInfo _existingMessageData = ViewInfo.read(db, "MessageData");
        if (!_infoMessageData.equals(_existingMessageData)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageData(ru.elletra.push.sdk.model.push.MessageData).\n"
                  + " Expected:\n" + _infoMessageData + "\n"
                  + " Found:\n" + _existingMessageData);
        }
        // Reached only after all seven tables and the view have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "93760730fa544cf6bcbc7148b394a2fc", "8c022c575b3ea25b126176f7ec80e664");
    // The database file name and the open callback built above are passed in. The helper's
    // configuration needs nothing else.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration decides which SQLite implementation backs the
    // helper. Creating the helper does not yet open the database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tracks all tables; the MessageData view depends on messages, message_attributes and message_status
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS tables exist, so there are no shadow tables to map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    final HashSet<String> _tmpAppMessages = new HashSet<String>(3);
    _tmpAppMessages.add("messages");
    _tmpAppMessages.add("message_attributes");
    _tmpAppMessages.add("message_status");
    // The view is keyed by its lower-cased name. A write to messages, message_attributes or
    // message_status therefore invalidates observers of MessageData as well.
    _viewTables.put("messagedata", _tmpAppMessages);
    // channel, extra_content, icon and status are tracked as tables in their own right, even
    // though the view does not read them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages","channel","extra_content","icon","message_attributes","status","message_status");
  }

  // Maps every DAO type to an empty list
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, meaning none of them needs a type converter supplied at
    // build time.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    final List<Class<?>> _emptyList = Collections.EMPTY_LIST;
    _typeConvertersMap.put(MessageDao.class, _emptyList);
    _typeConvertersMap.put(MessageStatusDao.class, _emptyList);
    _typeConvertersMap.put(ChannelDao.class, _emptyList);
    _typeConvertersMap.put(ExtraContentDao.class, _emptyList);
    _typeConvertersMap.put(IconDao.class, _emptyList);
    _typeConvertersMap.put(MessageAttributesDao.class, _emptyList);
    return _typeConvertersMap;
  }

  // Double-checked creation: the unlocked read returns an existing DAO quickly. Inside the lock
  // the field is checked again, so two racing threads still end up sharing a single
  // MessageDao_Impl.
  @Override
  public MessageDao messageDao() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new MessageDao_Impl(this);
        }
        return messageDao;
      }
    }
  }

  // statusDao hands out the MessageStatusDao held in messageStatusDao, using the same
  // double-checked creation as messageDao.
  @Override
  public MessageStatusDao statusDao() {
    if (messageStatusDao != null) {
      return messageStatusDao;
    } else {
      synchronized(this) {
        if(messageStatusDao == null) {
          messageStatusDao = new MessageStatusDao_Impl(this);
        }
        return messageStatusDao;
      }
    }
  }

  // pushTypeDao hands out the ChannelDao held in channelDao, created once under the lock.
  @Override
  public ChannelDao pushTypeDao() {
    if (channelDao != null) {
      return channelDao;
    } else {
      synchronized(this) {
        if(channelDao == null) {
          channelDao = new ChannelDao_Impl(this);
        }
        return channelDao;
      }
    }
  }

  @Override
  public ExtraContentDao extraContentDao() {
    if (extraContentDao != null) {
      return extraContentDao;
    } else {
      synchronized(this) {
        if(extraContentDao == null) {
          extraContentDao = new ExtraContentDao_Impl(this);
        }
        return extraContentDao;
      }
    }
  }

  @Override
  public IconDao iconDao() {
    if (iconDao != null) {
      return iconDao;
    } else {
      synchronized(this) {
        if(iconDao == null) {
          iconDao = new IconDao_Impl(this);
        }
        return iconDao;
      }
    }
  }

  @Override
  public MessageAttributesDao messageAttributesDao() {
    if (messageAttributesDao != null) {
      return messageAttributesDao;
    } else {
      synchronized(this) {
        if(messageAttributesDao == null) {
          messageAttributesDao = new MessageAttributesDao_Impl(this);
        }
        return messageAttributesDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through RoomDatabase rather than directly on _db, so the
      // invalidation tracker sees the writes.
      super.beginTransaction();
      // Foreign key checks are deferred to commit, when every table is already empty. The order of
      // the DELETE statements below therefore cannot trip a NO ACTION reference midway.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `channel`");
      _db.execSQL("DELETE FROM `extra_content`");
      _db.execSQL("DELETE FROM `icon`");
      _db.execSQL("DELETE FROM `message_attributes`");
      _db.execSQL("DELETE FROM `status`");
      _db.execSQL("DELETE FROM `message_status`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends even if a DELETE throws. Without setTransactionSuccessful, all the
      // deletes are rolled back.
      super.endTransaction();
      // A full checkpoint moves write-ahead log content into the main file before VACUUM rebuilds
      // it smaller.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still has an
      // outer transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
