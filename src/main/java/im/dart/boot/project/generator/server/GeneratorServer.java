/*
 * Runs the whole generation once at Spring startup. After injection, start loads table metadata
 * through MysqlServer and converts each table to TableData with the shared SysConfig. It then
 * generates the backend and the frontend from that same set. Finally it builds a usage guide that
 * ends in SQL registering menus, APIs and their links for every table, prints it, and saves it as
 * log.txt in the project save path. Because start runs in @PostConstruct, any exception it throws
 * fails context startup.
 */
package im.dart.boot.project.generator.server;

import im.dart.boot.common.util.FileUtils;
import im.dart.boot.common.util.Print;
import im.dart.boot.project.generator.config.SysConfig;
import im.dart.boot.project.generator.data.MysqlTable;
import im.dart.boot.project.generator.data.TableData;
import im.dart.boot.project.generator.util.IDUtils;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GeneratorServer {

  @Autowired
  private SysConfig sysConfig;
  @Autowired
  private MysqlServer mysqlServer;
  @Autowired
  private AdminServer adminServer;
  @Autowired
  private AdminWebServer adminWebServer;

  @PostConstruct
  private void start() throws URISyntaxException {
    Print.log("\r\n\r\n==== 开始进行项目生成 ==============================================\r\n");
    List<MysqlTable> tables = mysqlServer.loadDatabaseInfo();
    // Collecting into a Set merges tables that TableData treats as equal and leaves the iteration
    // order unspecified, which in turn sets the order of the SQL blocks below.
    Set<TableData> tableSet = tables.stream().map(tmp -> tmp.toTableData(sysConfig))
        .collect(Collectors.toSet());
    adminServer.generator(tableSet);
    adminWebServer.generator(tableSet);
    Print.log("\r\n==== 项目生成结束 ==============================================\r\n");
    StringBuilder log = new StringBuilder();
    log.append("\r\n==使用说明:=================================================================\r\n");
    log.append(sysConfig.getProSavePath() + " 下有两个目录: " + sysConfig.getProName() + "Web 为前端项目文件夹  <=> " + sysConfig.getProName() + " 为后端项目文件夹");
    log.append("后端项目使用的是Java+Maven,因此需要使用 mvn clean package 进行项目打包,或者直接在IDEA中打开运行");
    log.append("前端项目使用的是Vue3 + EleUI-Plus,推荐使用yarn进行依赖安装和运行");
    log.append("由于生成的后端项目会进行权限认证,因此需要使用admin/admin进入系统,并且需要在数据库中执行以下sql进行权限添加");
    log.append("\r\n==== React+Antd前端,需要进行的操作 ===================================\r\n");
    log.append("安装Yarn工具:  npm install -g yarn");
    log.append("在前端文件夹根目录安装项目依赖:  yarn install");
    log.append("在前端文件夹根目录运行项目:  yarn start");
    log.append("在前端文件夹根目录打包项目:  yarn build");
    log.append("打包好的项目代码在前端根目录中的 dist 文件夹中");
    log.append("\r\n==== Java后端,需要在数据库中执行的SQL ==============================================\r\n");
    // These deletes clear every menu and API row with an id above 500000, a range that includes
    // the fixed parent id 99999999, before the inserts below add new rows.
    log.append("delete from tab_system_menu where id > 500000;\r\n");
    log.append("delete from tab_system_api where id > 500000;\r\n");
    // This top-level menu with the fixed id 99999999 is the parent of every table's page menu, and
    // its authority comes from the router key.
    log.append(String.format("insert into tab_system_menu (id,title, authority) values (99999999, '业务管理', '%s');\r\n", sysConfig.getRouterKey()));
    for (TableData table : tableSet) {
      // Single quotes are doubled so the description fits inside an SQL string literal; for
      // example, user's list becomes user''s list.
      String desc = table.getDesc().replace("'", "''");
      // Each table gets six fresh ids: one page menu plus five child entries of type 1 for search,
      // add, detail, update and delete, each parented to that page menu.
      long menuParentId = IDUtils.next();
      long menuSearchId = IDUtils.next();
      long menuAddId = IDUtils.next();
      long menuDetailId = IDUtils.next();
      long menuUpdateId = IDUtils.next();
      long menuDelId = IDUtils.next();
      log.append(String.format("insert into tab_system_menu (id,parent_id,title, authority) values (%s, 99999999,'%s', '%s');\r\n", menuParentId, desc, table.getPageKey()));
      log.append(String.format("insert into tab_system_menu (id,parent_id, `type`, title, authority) values (%s, %s, 1, '%s-查询', '%s');\r\n", menuSearchId, menuParentId, desc, table.getSearchKey()));
      log.append(String.format("insert into tab_system_menu (id,parent_id, `type`, title, authority) values (%s, %s, 1, '%s-添加', '%s');\r\n", menuAddId, menuParentId, desc, table.getAddKey()));
      log.append(String.format("insert into tab_system_menu (id,parent_id, `type`, title, authority) values (%s, %s, 1, '%s-详情', '%s');\r\n", menuDetailId, menuParentId, desc, table.getDetailKey()));
      log.append(String.format("insert into tab_system_menu (id,parent_id, `type`, title, authority) values (%s, %s, 1, '%s-修改', '%s');\r\n", menuUpdateId, menuParentId, desc, table.getUpdateKey()));
      log.append(String.format("insert into tab_system_menu (id,parent_id, `type`, title, authority) values (%s, %s, 1, '%s-删除', '%s');\r\n", menuDelId, menuParentId, desc, table.getDelKey()));
      // --Api
      long apiAddId = IDUtils.next();
      long apiAllId = IDUtils.next();
      long apiDelId = IDUtils.next();
      long apiFindId = IDUtils.next();
      long apiFindIdId = IDUtils.next();
      long apiPageId = IDUtils.next();
      long apiUpdateId = IDUtils.next();
      long apiUpdateFieldId = IDUtils.next();
      log.append(String.format("insert into `tab_system_api`(`id`, `uri`, `authority`, `title`) values (%s, '/admin/%s/add', 'admin.%s.add', '%s - 添加数据');\r\n", apiAddId, table.getControllerPath(), table.getControllerPath(), desc));
      log.append(String.format("insert into `tab_system_api`(`id`, `uri`, `authority`, `title`) values (%s, '/admin/%s/all', 'admin.%s.all', '%s - 查询所有数据');\r\n", apiAllId, table.getControllerPath(), table.getControllerPath(), desc));
      log.append(String.format("insert into `tab_system_api`(`id`, `uri`, `authority`, `title`) values (%s, '/admin/%s/del', 'admin.%s.del', '%s - 根据ID删除数据');\r\n", apiDelId, table.getControllerPath(), table.getControllerPath(), desc));
      log.append(String.format("insert into `tab_system_api`(`id`, `uri`, `authority`, `title`) values (%s, '/admin/%s/find', 'admin.%s.find', '%s - 查询数据');\r\n", apiFindId, table.getControllerPath(), table.getControllerPath(), desc));
      log.append(String.format("insert into `tab_system_api`(`id`, `uri`, `authority`, `title`) values (%s, '/admin/%s/find/id', 'admin.%s.findById', '%s - 根据ID查询数据');\r\n", apiFindIdId, table.getControllerPath(), table.getControllerPath(), desc));
      log.append(String.format("insert into `tab_system_api`(`id`, `uri`, `authority`, `title`) values (%s, '/admin/%s/page', 'admin.%s.page', '%s - 翻页查询数据');\r\n", apiPageId, table.getControllerPath(), table.getControllerPath(), desc));
      log.append(String.format("insert into `tab_system_api`(`id`, `uri`, `authority`, `title`) values (%s, '/admin/%s/update', 'admin.%s.update', '%s - 根据ID更新数据');\r\n", apiUpdateId, table.getControllerPath(), table.getControllerPath(), desc));
      log.append(String.format("insert into `tab_system_api`(`id`, `uri`, `authority`, `title`) values (%s, '/admin/%s/update-field', 'admin.%s.updateField', '%s - 根据ID更新某字段数据');\r\n", apiUpdateFieldId, table.getControllerPath(), table.getControllerPath(), desc));
      // -- Menu -- Api
      log.append(String.format("insert into `tab_system_menu_api`(`menu_id`, `api_id`) values (%s, %s), (%s, %s), (%s, %s);\r\n", menuSearchId, apiAllId, menuSearchId, apiFindId, menuSearchId, apiPageId));
      log.append(String.format("insert into `tab_system_menu_api`(`menu_id`, `api_id`) values (%s, %s);\r\n", menuAddId, apiAddId));
      log.append(String.format("insert into `tab_system_menu_api`(`menu_id`, `api_id`) values (%s, %s);\r\n", menuDetailId, apiFindIdId));
      log.append(String.format("insert into `tab_system_menu_api`(`menu_id`, `api_id`) values (%s, %s), (%s, %s);\r\n", menuUpdateId, apiUpdateId, menuUpdateId, apiUpdateFieldId));
      log.append(String.format("insert into `tab_system_menu_api`(`menu_id`, `api_id`) values (%s, %s);\r\n", menuDelId, apiDelId));
    }
    // --Menu -> Role
    log.append("insert into tab_system_role_menu(`role_id`,`menu_id`) select 1, id from tab_system_menu where id not in (select menu_id from tab_system_role_menu where role_id = 1);\r\n");
    // Role 2 receives only menus with an id above 9999999, which covers the fixed parent 99999999,
    // and uses the same guard against duplicates.
    log.append("insert into tab_system_role_menu ( `role_id`, `menu_id` ) select 2,id from tab_system_menu where id > 9999999 and id not in ( select menu_id from tab_system_role_menu where role_id = 2);\r\n");
    log.append("\r\n=====================================================================\r\n\r\n");
    Print.log(log);
    // The same text is saved next to the generated projects so the SQL can be copied after the
    // console output is gone.
    FileUtils.write(sysConfig.getProSavePath() + "/log.txt", log.toString());
  }

}
