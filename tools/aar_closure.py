#!/usr/bin/env python3
"""Compute the AndroidX/Material dependency closure the way Gradle would
(highest version wins), using only Maven to download POMs, and print a
pinned <dependencies> block for pom.xml.

Why: Maven cannot resolve AAR graphs by itself. Google's POMs often declare
AAR dependencies without <type>aar</type>, so Maven looks for a .jar that does
not exist, and Maven's "nearest wins" picks versions AndroidX was not built for.
So pom.xml lists the whole closure explicitly, each AAR with type aar and a
*:* exclusion; this script (run by hand when versions change, not by the
build) produces that list.

usage: python3 tools/aar_closure.py [--repo ~/.m2/repository] G:A:V [G:A:V ...]
"""
import argparse, os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

EXPAND_GROUP_PREFIXES = ("androidx.", "com.google.android.material", "com.google.android.gms", "com.google.android.play",
                         "ch.acra", "com.jakewharton", "com.karumi", "com.scottyab")
# Gradle module metadata makes these groups move in lockstep (POMs don't say
# so): every member is raised to the group's highest selected version.
ALIGNED_GROUPS = ("androidx.lifecycle", "androidx.room", "androidx.work", "androidx.sqlite",
                  "androidx.activity", "androidx.fragment", "androidx.savedstate", "androidx.arch.core",
                  "androidx.emoji2", "androidx.collection", "androidx.navigation", "androidx.paging")


def vkey(v):
    """Rough Maven/Gradle version ordering: numbers numerically, qualifiers
    (alpha < beta < rc < release) below a release."""
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            q = {"alpha": 0, "beta": 1, "rc": 2}.get(re.sub(r"\d+", "", p).lower(), -1)
            num = int(re.sub(r"\D", "", p) or 0)
            out.append((0 if q >= 0 else 1, q * 1000 + num, p))
    out.append((1, 0, ""))  # a release sorts above its qualified pre-releases
    return out


def pom_path(repo, g, a, v):
    return os.path.join(repo, *g.split("."), a, v, f"{a}-{v}.pom")


def fetch_poms(repo, gavs):
    """Download the POMs of gavs in one Maven run (a throwaway pom that names
    them as type=pom dependencies with *:* exclusions)."""
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        "<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        "</exclusion></exclusions></dependency>" for g, a, v in gavs)
    pom = ("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
           "<groupId>tmp</groupId><artifactId>tmp</artifactId><version>0</version>"
           f"<packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write(pom)
        subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"),
                        f"-Dmaven.repo.local={repo}", "-Dsilent=true",
                        "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def strip_ns(root):
    for el in root.iter():
        if "}" in el.tag:
            el.tag = el.tag.split("}", 1)[1]
    return root


def parse_pom(path):
    root = strip_ns(ET.parse(path).getroot())
    t = lambda el, name, d=None: (el.findtext(name) or d)
    props = {}
    pe = root.find("properties")
    if pe is not None:
        for c in pe:
            props[c.tag] = (c.text or "").strip()
    parent = root.find("parent")
    version = t(root, "version") or (t(parent, "version") if parent is not None else None)
    props.update({"project.version": version, "version": version, "pom.version": version})

    def interp(s):
        if s is None:
            return None
        return re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s.strip())

    deps = []
    de = root.find("dependencies")
    if de is not None:
        for d in de.findall("dependency"):
            v = interp(t(d, "version"))
            if v:
                v = v.strip("[]()").split(",")[0]  # [1.6.1] -> 1.6.1
            deps.append(dict(g=interp(t(d, "groupId")), a=interp(t(d, "artifactId")), v=v,
                             type=t(d, "type", "jar"), scope=t(d, "scope", "compile"),
                             optional=t(d, "optional", "false") == "true",
                             classifier=t(d, "classifier")))
    return dict(packaging=t(root, "packaging", "jar"), deps=deps)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--repo", default=os.path.expanduser("~/.m2/repository"))
    ap.add_argument("--test", action="append", default=[],
                    help="G:A:V roots whose closure is for tests only (scope test)")
    ap.add_argument("roots", nargs="*")
    args = ap.parse_args()

    def closure(roots):
        roots = [tuple(r.split(":")) for r in roots]
        poms = {}

        def need(gavs):
            missing = [x for x in gavs if x not in poms and not os.path.exists(pom_path(args.repo, *x))]
            if missing:
                fetch_poms(args.repo, missing)
            for x in gavs:
                if x in poms:
                    continue
                p = pom_path(args.repo, *x)
                poms[x] = parse_pom(p) if os.path.exists(p) else None

        # fixpoint: each artifact at the highest version that any reachable,
        # selected node asks for (Gradle's rule); evicted versions add nothing.
        selected = {(g, a): v for g, a, v in roots}
        while True:
            need([(g, a, v) for (g, a), v in selected.items() if g.startswith(EXPAND_GROUP_PREFIXES)])
            req = {(g, a): [v] for g, a, v in roots}
            reach, stack = set(), [(g, a) for g, a, _ in roots]
            while stack:
                ga = stack.pop()
                if ga in reach:
                    continue
                reach.add(ga)
                v = selected.get(ga)
                if v is None or not ga[0].startswith(EXPAND_GROUP_PREFIXES):
                    continue
                info = poms.get((ga[0], ga[1], v))
                if info is None:
                    continue
                for d in info["deps"]:
                    if d["scope"] not in ("compile", "runtime") or d["optional"] or not d["v"]:
                        continue
                    k = (d["g"], d["a"])
                    req.setdefault(k, []).append(d["v"])
                    stack.append(k)
            new = {k: max(req[k], key=vkey) for k in reach}
            top = {}
            for (g, a), v in new.items():
                if g in ALIGNED_GROUPS and (g not in top or vkey(v) > vkey(top[g])):
                    top[g] = v
            for (g, a), v in new.items():
                if g in ALIGNED_GROUPS:
                    new[(g, a)] = top[g]
                elif a.endswith("-ktx") and (g, a[:-4]) in new:  # X-ktx goes with X
                    hi = max(v, new[(g, a[:-4])], key=vkey)
                    new[(g, a)] = new[(g, a[:-4])] = hi
            if new == {k: selected.get(k) for k in reach}:
                return dict(sorted(new.items())), poms
            selected = new

    main_sel, poms = closure(args.roots)
    test_sel, tpoms = closure(args.test) if args.test else ({}, {})
    poms.update(tpoms)
    test_only = {k: v for k, v in test_sel.items() if k not in main_sel}

    def aar_of(ga, v):
        info = poms.get((ga[0], ga[1], v))
        if info is None:
            p = pom_path(args.repo, ga[0], ga[1], v)
            info = parse_pom(p) if os.path.exists(p) else None
        return info is not None and info["packaging"] == "aar"

    excl = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
    for title, sel, scope in (("main", main_sel, None), ("test only", test_only, "test")):
        if not sel:
            continue
        print(f"    <!-- BEGIN generated by tools/aar_closure.py: {title} ({len(sel)} artifacts) -->")
        leaves = []
        for ga, v in sel.items():
            aar = aar_of(ga, v)
            if not aar and not ga[0].startswith(EXPAND_GROUP_PREFIXES):
                leaves.append(f"{ga[0]}:{ga[1]}:{v}")
                continue
            print(f"    <dependency><groupId>{ga[0]}</groupId><artifactId>{ga[1]}</artifactId>"
                  f"<version>{v}</version>{'<type>aar</type>' if aar else ''}"
                  f"{f'<scope>{scope}</scope>' if scope else ''}{excl}</dependency>")
        print(f"    <!-- END generated; non-AndroidX jars the closure asks for (declare or manage"
              f" these yourself): {' '.join(leaves)} -->")
    missing = [f"{g}:{a}:{v}" for (g, a, v), i in poms.items() if i is None and g.startswith(EXPAND_GROUP_PREFIXES)]
    if missing:
        print("WARNING: POM not served for: " + " ".join(missing), file=sys.stderr)


if __name__ == "__main__":
    main()
