#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt, as the Android build would: unpacks each AAR library
# (argument: their paths, colon-separated), puts its classes into target/classes, compiles the app's
# res/ with the libraries' res/ into target/resources.ap_ (the resource apk Robolectric loads), and
# compiles R for the app and a small R for each library, which its classes read.
set -euo pipefail
out=target
rm -rf "$out/aar" "$out/r"
mkdir -p "$out/aar" "$out/r" "$out/classes"
res=()
for aar in ${1//:/ }; do
  dir="$out/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out/classes"; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J "$out/r" -F "$out/resources.ap_" --output-text-symbols "$out"
# A library's R holds the symbols its R.txt names, with the ids that aapt gave them.
for dir in "$out"/aar/*/; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  mkdir -p "$out/r/${pkg//.//}"
  awk -v pkg="$pkg" '
    NR == FNR { type = $2; name = $3; $1 = $2 = $3 = ""; sub(/^ +/, ""); id[type " " name] = $0; next }
    { byType[$2] = byType[$2] sprintf("        public static %s %s = %s;\n", $1, $3, id[$2 " " $3]) }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (type in byType) printf "    public static final class %s {\n%s    }\n", type, byType[type]
      print "}"
    }' "$out/R.txt" "$dir/R.txt" > "$out/r/${pkg//.//}/R.java"
done
javac -nowarn -d "$out/classes" $(find "$out/r" -name R.java)
