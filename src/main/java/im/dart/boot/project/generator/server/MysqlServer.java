/*
 * Reads table and column metadata for the configured schema from information_schema and turns each
 * non-skipped table into a MysqlTable holding a set of MysqlField. The connection is built in init
 * once SysConfig is injected, and loadDatabaseInfo rebuilds it if it is empty. It then runs one
 * table query plus one column query per table.
 */
package im.dart.boot.project.generator.server;

import im.dart.boot.common.util.Checker;
import im.dart.boot.common.util.Convert;
import im.dart.boot.project.generator.config.SysConfig;
import im.dart.boot.project.generator.data.MysqlField;
import im.dart.boot.project.generator.data.MysqlTable;
import im.dart.boot.project.generator.mysql.MysqlConnection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MysqlServer {

  /**
   * The schema and table names are placed by String.format inside quoted literals. The loop reads
   * the selected columns by index: 0 name, 1 comment, 2 data_type, 4 is_nullable, 7
   * character_maximum_length and 8 numeric_precision.
   */
  private static final String QUERY_TABLE_SQL_FMT = "select table_name,table_comment  from information_schema.tables  where table_schema = '%s';";
  private static final String QUERY_FIELD_SQL_FMT = "select column_name,column_comment,data_type,column_default,is_nullable,column_key,numeric_scale,character_maximum_length,numeric_precision from information_schema.columns where table_schema = '%s' and table_name='%s';";

  @Autowired
  private SysConfig conf;
  private MysqlConnection connection = null;

  @PostConstruct
  private void init() {
    connection = new MysqlConnection(conf.getDbMysqlDriver(), conf.getDBUrl(), conf.getDbMysqlUser(), conf.getDbMysqlPassword());
  }

  public List<MysqlTable> loadDatabaseInfo() {
    if (Checker.isEmpty(connection)) {
      init();
    }
    String tableSql = String.format(QUERY_TABLE_SQL_FMT, conf.getDbMysqlDatabase());
    List<Object[]> tables = connection.select(tableSql);
    List<MysqlTable> mysqlTables = new ArrayList<>();
    for (Object[] table: tables) {
      String tableName = Convert.toStr(table[0]);
      // A table is skipped whenever SysConfig.includes returns true for its name, so it gets
      // neither a column query nor an entry in the result.
      if (SysConfig.includes(tableName)) continue;
      String tableDesc = Convert.toStr(table[1]);
      MysqlTable mysqlTable = new MysqlTable();
      mysqlTable.setTable(tableName);
      mysqlTable.setDesc(tableDesc);
      // A HashSet does not keep the column order the query returns.
      Set<MysqlField> mysqlFields = new HashSet<>();
      String fieldSql = String.format(QUERY_FIELD_SQL_FMT, conf.getDbMysqlDatabase(), tableName);
      List<Object[]> fieldList = connection.select(fieldSql);
      for (Object[] fields : fieldList) {
        String fieldName = Convert.toStr(fields[0]);
        String fieldDesc = Convert.toStr(fields[1]);
        String fieldType = Convert.toStr(fields[2]);
        String isNullable = Convert.toStr(fields[4]);
        Integer charMaxLength = Convert.toInt(fields[7]);
        Integer numericPrecision = Convert.toInt(fields[8]);
        // The two lengths go through Convert.max, so one length value covers text columns through
        // character_maximum_length and numeric columns through numeric_precision.
        Integer characterLength = Convert.max(charMaxLength, numericPrecision);
        MysqlField mysqlField = new MysqlField();
        mysqlField.setField(fieldName);
        mysqlField.setDesc(fieldDesc);
        mysqlField.setType(fieldType);
        // Only the exact string "NO" marks a field as non-null, so "YES" or a null value both
        // count as nullable.
        mysqlField.setNonNull(Objects.equals("NO", isNullable));
        // When Checker.isInvalid rejects the derived length, the field falls back to a length of
        // 50.
        mysqlField.setLength(Checker.isInvalid(characterLength) ? 50 : characterLength);
        mysqlFields.add(mysqlField);
      }
      mysqlTable.setFields(mysqlFields);
      mysqlTables.add(mysqlTable);
    }
    return mysqlTables;
  }

}
