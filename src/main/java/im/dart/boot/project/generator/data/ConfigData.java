/*
 * A mutable settings holder for generating a project: it stores a project name, a base package,
 * database connection parts, six sub-package names and two key strings. setPkg fills the six
 * sub-package names from basePkg, so setBasePkg must be called before setPkg, and individual
 * package setters called afterwards override the derived values until setPkg runs again. equals,
 * hashCode and toString all cover the same sixteen fields in the same order, so a new field has to
 * be added to all three to keep them consistent.
 */
package im.dart.boot.project.generator.data;

import im.dart.boot.common.data.Base;
import im.dart.boot.common.util.Checker;

public class ConfigData extends Base {
  private String proName;
  private String basePkg;
  private String dbUrl;
  /**
   * dbUrl and the separate host, port, name, user and password values are stored independently;
   * nothing here builds the URL from the parts or checks that they agree.
   */
  private String dbHost;
  private String dbPort;
  private String dbName;
  private String dbUser;
  private String dbPass;
  /**
   * configPkg through entityPkg are normally written by setPkg, but each also has its own setter,
   * so a value may differ from the basePkg-derived default.
   */
  private String configPkg;
  private String adminControllerPkg;
  private String frontControllerPkg;
  private String servicePkg;
  private String daoPkg;
  private String entityPkg;
  /**
   * Both keys are kept exactly as set, with no length or format check in this class.
   */
  private String aesKey;
  private String routerKey;

  /**
   * Derives every sub-package name by appending a fixed suffix to basePkg, overwriting whatever
   * those six fields held before.
   */
  public void setPkg() {
    // When Checker.isEmpty reports basePkg as empty, the method returns before any assignment, so
    // the six package fields keep their previous values instead of becoming bare suffixes such as
    // ".config".
    if (Checker.isEmpty(this.basePkg)) return;
    // Example: with basePkg "com.example.app", configPkg becomes "com.example.app.config" and
    // adminControllerPkg becomes "com.example.app.controller.admin".
    this.configPkg = this.basePkg + ".config";
    this.adminControllerPkg = this.basePkg + ".controller.admin";
    this.frontControllerPkg = this.basePkg + ".controller.front";
    this.servicePkg = this.basePkg + ".service";
    // The dao and entity packages sit under the service package rather than directly under
    // basePkg, giving "com.example.app.service.dao" in the example above.
    this.daoPkg = this.basePkg + ".service.dao";
    this.entityPkg = this.basePkg + ".service.entity";
  }

  public String getProName() {
    return this.proName;
  }

  public String getBasePkg() {
    return this.basePkg;
  }

  public String getDbUrl() {
    return this.dbUrl;
  }

  public String getDbHost() {
    return this.dbHost;
  }

  public String getDbPort() {
    return this.dbPort;
  }

  public String getDbName() {
    return this.dbName;
  }

  public String getDbUser() {
    return this.dbUser;
  }

  public String getDbPass() {
    return this.dbPass;
  }

  public String getConfigPkg() {
    return this.configPkg;
  }

  public String getAdminControllerPkg() {
    return this.adminControllerPkg;
  }

  public String getFrontControllerPkg() {
    return this.frontControllerPkg;
  }

  public String getServicePkg() {
    return this.servicePkg;
  }

  public String getDaoPkg() {
    return this.daoPkg;
  }

  public String getEntityPkg() {
    return this.entityPkg;
  }

  public String getAesKey() {
    return this.aesKey;
  }

  public String getRouterKey() {
    return this.routerKey;
  }

  public void setProName(String proName) {
    this.proName = proName;
  }

  /**
   * Only stores the value; the derived package fields still hold names built from the old base
   * until setPkg is called again.
   */
  public void setBasePkg(String basePkg) {
    this.basePkg = basePkg;
  }

  public void setDbUrl(String dbUrl) {
    this.dbUrl = dbUrl;
  }

  public void setDbHost(String dbHost) {
    this.dbHost = dbHost;
  }

  public void setDbPort(String dbPort) {
    this.dbPort = dbPort;
  }

  public void setDbName(String dbName) {
    this.dbName = dbName;
  }

  public void setDbUser(String dbUser) {
    this.dbUser = dbUser;
  }

  public void setDbPass(String dbPass) {
    this.dbPass = dbPass;
  }

  /**
   * A value set here lasts only until the next setPkg call with a non-empty basePkg, which
   * overwrites it.
   */
  public void setConfigPkg(String configPkg) {
    this.configPkg = configPkg;
  }

  public void setAdminControllerPkg(String adminControllerPkg) {
    this.adminControllerPkg = adminControllerPkg;
  }

  public void setFrontControllerPkg(String frontControllerPkg) {
    this.frontControllerPkg = frontControllerPkg;
  }

  public void setServicePkg(String servicePkg) {
    this.servicePkg = servicePkg;
  }

  public void setDaoPkg(String daoPkg) {
    this.daoPkg = daoPkg;
  }

  public void setEntityPkg(String entityPkg) {
    this.entityPkg = entityPkg;
  }

  public void setAesKey(String aesKey) {
    this.aesKey = aesKey;
  }

  public void setRouterKey(String routerKey) {
    this.routerKey = routerKey;
  }

  /**
   * Two instances are equal only when all sixteen fields match, so derived package names that were
   * overridden, or not yet derived, affect equality as well.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // The instanceof test also returns false when o is null.
    if (!(o instanceof ConfigData)) return false;
    final ConfigData other = (ConfigData) o;
    // Asks the other object whether it accepts this one, so a subclass that narrows canEqual makes
    // the comparison fail in both directions and equals stays symmetric.
    if (!other.canEqual(this)) return false;
    final Object this$proName = this.getProName();
    final Object other$proName = other.getProName();
    // Each field uses the same null-aware check: two nulls count as equal, one null against a
    // non-null value does not, and otherwise String.equals decides.
    if (this$proName == null ? other$proName != null : !this$proName.equals(other$proName)) return false;
    final Object this$basePkg = this.getBasePkg();
    final Object other$basePkg = other.getBasePkg();
    if (this$basePkg == null ? other$basePkg != null : !this$basePkg.equals(other$basePkg)) return false;
    final Object this$dbUrl = this.getDbUrl();
    final Object other$dbUrl = other.getDbUrl();
    if (this$dbUrl == null ? other$dbUrl != null : !this$dbUrl.equals(other$dbUrl)) return false;
    final Object this$dbHost = this.getDbHost();
    final Object other$dbHost = other.getDbHost();
    if (this$dbHost == null ? other$dbHost != null : !this$dbHost.equals(other$dbHost)) return false;
    final Object this$dbPort = this.getDbPort();
    final Object other$dbPort = other.getDbPort();
    if (this$dbPort == null ? other$dbPort != null : !this$dbPort.equals(other$dbPort)) return false;
    final Object this$dbName = this.getDbName();
    final Object other$dbName = other.getDbName();
    if (this$dbName == null ? other$dbName != null : !this$dbName.equals(other$dbName)) return false;
    final Object this$dbUser = this.getDbUser();
    final Object other$dbUser = other.getDbUser();
    if (this$dbUser == null ? other$dbUser != null : !this$dbUser.equals(other$dbUser)) return false;
    final Object this$dbPass = this.getDbPass();
    final Object other$dbPass = other.getDbPass();
    if (this$dbPass == null ? other$dbPass != null : !this$dbPass.equals(other$dbPass)) return false;
    final Object this$configPkg = this.getConfigPkg();
    final Object other$configPkg = other.getConfigPkg();
    if (this$configPkg == null ? other$configPkg != null : !this$configPkg.equals(other$configPkg)) return false;
    final Object this$adminControllerPkg = this.getAdminControllerPkg();
    final Object other$adminControllerPkg = other.getAdminControllerPkg();
    if (this$adminControllerPkg == null ? other$adminControllerPkg != null : !this$adminControllerPkg.equals(other$adminControllerPkg))
      return false;
    final Object this$frontControllerPkg = this.getFrontControllerPkg();
    final Object other$frontControllerPkg = other.getFrontControllerPkg();
    if (this$frontControllerPkg == null ? other$frontControllerPkg != null : !this$frontControllerPkg.equals(other$frontControllerPkg))
      return false;
    final Object this$servicePkg = this.getServicePkg();
    final Object other$servicePkg = other.getServicePkg();
    if (this$servicePkg == null ? other$servicePkg != null : !this$servicePkg.equals(other$servicePkg)) return false;
    final Object this$daoPkg = this.getDaoPkg();
    final Object other$daoPkg = other.getDaoPkg();
    if (this$daoPkg == null ? other$daoPkg != null : !this$daoPkg.equals(other$daoPkg)) return false;
    final Object this$entityPkg = this.getEntityPkg();
    final Object other$entityPkg = other.getEntityPkg();
    if (this$entityPkg == null ? other$entityPkg != null : !this$entityPkg.equals(other$entityPkg)) return false;
    final Object this$aesKey = this.getAesKey();
    final Object other$aesKey = other.getAesKey();
    if (this$aesKey == null ? other$aesKey != null : !this$aesKey.equals(other$aesKey)) return false;
    final Object this$routerKey = this.getRouterKey();
    final Object other$routerKey = other.getRouterKey();
    if (this$routerKey == null ? other$routerKey != null : !this$routerKey.equals(other$routerKey)) return false;
    // Reached only after every field has matched.
    return true;
  }

  /**
   * Subclasses that add fields to equality should override this to accept only their own type.
   */
  protected boolean canEqual(Object other) {
    return other instanceof ConfigData;
  }

  /**
   * Combines the same sixteen fields that equals compares, so equal objects always produce the
   * same hash.
   */
  @Override
  public int hashCode() {
    // The prime spreads each field's contribution by multiplying the running result before adding
    // the next field's hash.
    final int PRIME = 59;
    int result = 1;
    final Object $proName = this.getProName();
    // A null field contributes the constant 43. With proName and basePkg both null, result goes 1
    // to 1*59+43 = 102, then 102*59+43 = 6061.
    result = result * PRIME + ($proName == null ? 43 : $proName.hashCode());
    final Object $basePkg = this.getBasePkg();
    result = result * PRIME + ($basePkg == null ? 43 : $basePkg.hashCode());
    final Object $dbUrl = this.getDbUrl();
    result = result * PRIME + ($dbUrl == null ? 43 : $dbUrl.hashCode());
    final Object $dbHost = this.getDbHost();
    result = result * PRIME + ($dbHost == null ? 43 : $dbHost.hashCode());
    final Object $dbPort = this.getDbPort();
    result = result * PRIME + ($dbPort == null ? 43 : $dbPort.hashCode());
    final Object $dbName = this.getDbName();
    result = result * PRIME + ($dbName == null ? 43 : $dbName.hashCode());
    final Object $dbUser = this.getDbUser();
    result = result * PRIME + ($dbUser == null ? 43 : $dbUser.hashCode());
    final Object $dbPass = this.getDbPass();
    result = result * PRIME + ($dbPass == null ? 43 : $dbPass.hashCode());
    final Object $configPkg = this.getConfigPkg();
    result = result * PRIME + ($configPkg == null ? 43 : $configPkg.hashCode());
    final Object $adminControllerPkg = this.getAdminControllerPkg();
    result = result * PRIME + ($adminControllerPkg == null ? 43 : $adminControllerPkg.hashCode());
    final Object $frontControllerPkg = this.getFrontControllerPkg();
    result = result * PRIME + ($frontControllerPkg == null ? 43 : $frontControllerPkg.hashCode());
    final Object $servicePkg = this.getServicePkg();
    result = result * PRIME + ($servicePkg == null ? 43 : $servicePkg.hashCode());
    final Object $daoPkg = this.getDaoPkg();
    result = result * PRIME + ($daoPkg == null ? 43 : $daoPkg.hashCode());
    final Object $entityPkg = this.getEntityPkg();
    result = result * PRIME + ($entityPkg == null ? 43 : $entityPkg.hashCode());
    final Object $aesKey = this.getAesKey();
    result = result * PRIME + ($aesKey == null ? 43 : $aesKey.hashCode());
    final Object $routerKey = this.getRouterKey();
    result = result * PRIME + ($routerKey == null ? 43 : $routerKey.hashCode());
    // Later multiplications can overflow int; the value simply wraps around, which is still
    // deterministic and so still a valid hash.
    return result;
  }

  /**
   * Lists every field in declaration order, dbPass and aesKey included; null fields print as
   * "null".
   */
  @Override
  public String toString() {
    return "ConfigData(proName=" + this.getProName() + ", basePkg=" + this.getBasePkg() + ", dbUrl=" + this.getDbUrl() + ", dbHost=" + this.getDbHost() + ", dbPort=" + this.getDbPort() + ", dbName=" + this.getDbName() + ", dbUser=" + this.getDbUser() + ", dbPass=" + this.getDbPass() + ", configPkg=" + this.getConfigPkg() + ", adminControllerPkg=" + this.getAdminControllerPkg() + ", frontControllerPkg=" + this.getFrontControllerPkg() + ", servicePkg=" + this.getServicePkg() + ", daoPkg=" + this.getDaoPkg() + ", entityPkg=" + this.getEntityPkg() + ", aesKey=" + this.getAesKey() + ", routerKey=" + this.getRouterKey() + ")";
  }
}
