/*
 * Generates the backend project. It first checks or creates the output root, then merges shared
 * .vm templates through VMUtil: a Launcher class, the Spring YAML configs, a banner, logback
 * settings, a .gitignore and a pom. It then writes five Java sources for each table. generator
 * runs the shared step before the per-table step because the shared step creates the source
 * folders the per-table files go into. A target folder that already holds files makes the shared
 * step throw before anything is written.
 */
package im.dart.boot.project.generator.server;

import im.dart.boot.common.constant.DartCode;
import im.dart.boot.common.util.FileUtils;
import im.dart.boot.common.util.Sets;
import im.dart.boot.project.generator.config.SysConfig;
import im.dart.boot.project.generator.data.ConfigData;
import im.dart.boot.project.generator.data.TableData;
import im.dart.boot.project.generator.util.VMUtil;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdminServer {

  /**
   * Supplies every output path and builds the ConfigData that each template reads under the key
   * "config".
   */
  @Autowired
  private SysConfig conf;

  /**
   * The call order is required, since generatorMVC writes under codePath, which generatorPublic
   * creates.
   */
  public void generator(Set<TableData> tables) {
    generatorPublic();
    generatorMVC(tables);
  }

  private void generatorPublic() {
    String savePath = conf.getSavePathWithPro();
    // An existing empty folder is reused, but a non-empty one aborts with a SERVER_ERROR exception
    // so earlier output is never mixed with new files.
    if (FileUtils.exist(savePath)) {
      if (!FileUtils.isEmptyDirectory(savePath)) {
        throw DartCode.SERVER_ERROR.exception(savePath + " is not empty folder");
      }
    } else {
      // A missing root is created, and if creation reports failure the run stops with a
      // SERVER_ERROR exception.
      boolean res = FileUtils.createDirectory(savePath);
      if (!res) {
        throw DartCode.SERVER_ERROR.exception(savePath + " cat not created");
      }
    }
    String configPath = conf.getConfigPath();
    String codePath = conf.getCodePath();
    String codeWithPkg = conf.getCodeWithPkgPath();
    // These three folders hold the resource files, the source root and the launcher package, and
    // each must exist before the matching writes below.
    FileUtils.createDirectory(configPath);
    FileUtils.createDirectory(codePath);
    FileUtils.createDirectory(codeWithPkg);
    // -- Create Java Launch
    ConfigData configData = conf.toConfigData();
    // A single-entry map, so every template here reaches the settings only through the name
    // "config".
    Map<String, ConfigData> config = Sets.toHashMap("config", configData);
    String launcher = VMUtil.merge(config, "./template/server/general/launcher.vm");
    FileUtils.write(codeWithPkg + File.separator + "Launcher.java", launcher);
    // -- Create Spring Configs
    String application = VMUtil.merge(config, "./template/server/general/application.vm");
    FileUtils.write(configPath + File.separator + "application.yml", application);
    String applicationDev = VMUtil.merge(config, "./template/server/general/application-dev.vm");
    FileUtils.write(configPath + File.separator + "application-dev.yml", applicationDev);
    String banner = VMUtil.merge(config, "./template/server/general/banner.vm");
    FileUtils.write(configPath + File.separator + "banner.txt", banner);
    String logback = VMUtil.merge(config, "./template/server/general/logback-spring.vm");
    FileUtils.write(configPath + File.separator + "logback-spring.xml", logback);
    // -- Create Gitignore & MAVEN
    String gitignore = VMUtil.merge(config, "./template/server/general/gitignore.vm");
    FileUtils.write(savePath + File.separator + ".gitignore", gitignore);
    String pom = VMUtil.merge(config, "./template/server/general/pom.vm");
    FileUtils.write(savePath + File.separator + "pom.xml", pom);
  }

  private void generatorMVC(Set<TableData> tables) {
    String codePath = conf.getCodePath();
    ConfigData configData = conf.toConfigData();
    // Each layer's package name is passed to FileUtils.path with "." as the separator, giving a
    // folder under codePath for controllers, services, DAOs and entities.
    String controllerPath = codePath + File.separator + FileUtils.path(configData.getBasePkg(), ".");
    String servicePath = codePath + File.separator + FileUtils.path(configData.getServicePkg(), ".");
    String daoPath = codePath + File.separator + FileUtils.path(configData.getDaoPkg(), ".");
    String entityPath = codePath + File.separator + FileUtils.path(configData.getEntityPkg(), ".");
    FileUtils.createDirectory(controllerPath);
    FileUtils.createDirectory(servicePath);
    FileUtils.createDirectory(daoPath);
    FileUtils.createDirectory(entityPath);
    // One map is reused for all tables, and "table" is overwritten on each pass, so every template
    // sees the shared config plus only the current table.
    Map<String, Object> config = Sets.toHashMap("config", configData);
    for (TableData tableData : tables) {
      config.put("table", tableData);
      // -- Entity
      String entity = VMUtil.merge(config, "./template/server/admin/entity.vm");
      // The target path comes from the table's fully qualified entity name in the same way, so the
      // file lands in the folder matching its package.
      FileUtils.write(codePath + File.separator + FileUtils.path(tableData.getEntityImport(), ".") + ".java", entity);
      // -- Dao
      String dao = VMUtil.merge(config, "./template/server/admin/dao.vm");
      FileUtils.write(codePath + File.separator + FileUtils.path(tableData.getDaoImport(), ".") + ".java", dao);
      // -- Service
      String service = VMUtil.merge(config, "./template/server/admin/service.vm");
      FileUtils.write(codePath + File.separator + FileUtils.path(tableData.getServiceImport(), ".") + ".java", service);
      // -- Admin-Controller
      String controller = VMUtil.merge(config, "./template/server/admin/adminController.vm");
      FileUtils.write(codePath + File.separator + FileUtils.path(tableData.getAdminControllerImport(), ".") + ".java", controller);
      // -- Front-Controller
      String fcontroller = VMUtil.merge(config, "./template/server/admin/frontController.vm");
      FileUtils.write(codePath + File.separator + FileUtils.path(tableData.getFrontControllerImport(), ".") + ".java", fcontroller);
    }

  }

}
