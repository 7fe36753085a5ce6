#!/usr/bin/env python3
"""Grows build-excludes.txt until `mvn compile` is green: compiles, adds every source file that
the compiler names in an error, and repeats. Used once to seed the list; afterwards the list
only shrinks (each part removes its lines as its files compile)."""
import re, subprocess, sys

SRC = re.compile(r"target/src-filtered/(\S+?\.(?:kt|java))")

def main():
    excludes = [l.strip() for l in open("build-excludes.txt") if l.strip()]
    for round_ in range(60):
        run = subprocess.run(["mvn", "-B", "-q", "-o", "compile"], capture_output=True, text=True)
        if run.returncode == 0:
            print(f"green after {round_} rounds, {len(excludes)} excluded")
            return 0
        bad = sorted({m.group(1) for l in run.stdout.splitlines() if l.startswith("[ERROR]")
                      for m in [SRC.search(l)] if m})
        if not bad:
            print(run.stdout[-3000:])
            return 1
        excludes += [b for b in bad if b not in excludes]
        open("build-excludes.txt", "w").write("\n".join(sorted(excludes)) + "\n")
        print(f"round {round_}: +{len(bad)} -> {len(excludes)}", flush=True)
    return 1

if __name__ == "__main__":
    sys.exit(main())
