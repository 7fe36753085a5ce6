/*
 * Value key pairing a yx1 class id with a ts3 name. Equality and hashing use both fields, so two
 * keys are equal only when both parts are equal; a null field makes hashCode or equals throw.
 */
package unnamed;

public final class ClassKey {

  public final yx1 classId;

  public final ts3 name;

  static {
    ts3 rootName = zf5.f;
    yx1 root = yx1.c;
    kf5.m(rootName);
  }

  public ClassKey(yx1 outerClassId, ts3 name) {
    this.classId = outerClassId;
    this.name = name;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof ClassKey) {
        yx1 otherId = ((ClassKey)obj).classId;
        if (this.classId.equals(otherId) && this.name.equals(((ClassKey)obj).name)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // With classId hash 1 and name hash 2 this gives (1 + 527) * 961 + 2 = 507410.
    return ((classId.hashCode() + 527) * 961) + name.hashCode();
  }

  @Override
  public final String toString() {
    return new StringBuilder(gk5.x(classId.a.a, '.', '/')).append("/").append(name).toString();
  }
}
